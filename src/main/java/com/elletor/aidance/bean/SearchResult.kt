package com.elletor.aidance.bean

//"dailyVideoTotal": 0,       	//舞控总数
//"dailyVideos": [],          //舞控
//"danceTeamTotal": 0,        //舞队总数
//"danceTeams": [],           //舞队
//"teachingVideoTotal": 0,    //舞频总数
//"teachingVideos": [],       //舞频
//"userTotal": 0,            	//用户总数
//"users": []                 //用户
data class SearchResult(
    var dailyVideoTotal: Int = 0,
    var dailyVideos: MutableList<MainVideoBean> = mutableListOf(),
    var danceTeamTotal: Int = 0,
    var danceTeams: MutableList<DanceTeamBean> = mutableListOf(),
    var teachingVideoTotal: Int = 0,
    var teachingVideos: MutableList<MainVideoBean> = mutableListOf(),
    var userTotal: Int = 0,
    var users: MutableList<SearchResultUserBean> = mutableListOf()
)
