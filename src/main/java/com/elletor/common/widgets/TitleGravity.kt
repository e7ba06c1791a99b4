package com.elletor.common.widgets

/** Where TitleView puts its title. */
enum class TitleGravity { LEFT, CENTER }
