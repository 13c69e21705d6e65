/*
 * Maps the active_snapshot table through ORMLite using the columns inherited from IndoorEntity. It
 * overrides fromIndoorSnapshot only to cast the result to ActiveSnapshotEntity.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.IndoorDataSnapshot
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "active_snapshot")
internal class ActiveSnapshotEntity : IndoorEntity() {

    override fun fromIndoorSnapshot(subscriptionId: Int, indoorDataSnapshot: IndoorDataSnapshot): ActiveSnapshotEntity =
            super.fromIndoorSnapshot(subscriptionId, indoorDataSnapshot) as ActiveSnapshotEntity
}
