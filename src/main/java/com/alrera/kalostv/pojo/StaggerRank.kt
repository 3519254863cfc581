/*
 * Groups StaggerRankVideos lists with a sort string and a status.
 */
package com.alrera.kalostv.pojo

class StaggerRank {
    var lists: List<StaggerRankVideos>? = null
        private set
    var sort: String? = null
        private set
    var status: Int = 0
}
