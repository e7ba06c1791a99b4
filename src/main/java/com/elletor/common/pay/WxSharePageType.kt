package com.elletor.common.pay

/** WeChat session or Moments. */
enum class WxSharePageType { Friend, Timeline }
