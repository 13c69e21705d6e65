/*
 * Stores one video record in the "video" table as a JSON string, written from a VideoSyncableInfo
 * by update and parsed back by getVideo.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.VideoData
import com.zalrobex.weplansdk.VideoInfo
import com.zalrobex.weplansdk.VideoSyncableInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "video")
internal class VideoEntity: SyncableEntity<VideoSyncableInfo>(),
    VideoData {

    @DatabaseField(columnName = "video")
    private var videoValue: String? = null

    /**
     * An empty column reads as VideoInfo.Unknown.
     */
    override fun getVideo(): VideoInfo = videoValue?.let { VideoInfo.fromJsonString(it) } ?: VideoInfo.Unknown

    override fun update(syncableInfo: VideoSyncableInfo) {
        videoValue = syncableInfo.getVideo().toJsonString()
    }

}
