/*
 * Serializable holder that pairs a collection total with a list of collection entries.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetCollectioUnnBean(
    var collectionTotal: Int,
    var collections: List<GetCollectionListBean>
): Serializable {
}
