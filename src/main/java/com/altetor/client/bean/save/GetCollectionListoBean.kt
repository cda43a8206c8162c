/*
 * Serializable holder with the same fields as GetCollectioUnnBean: a total and its entries.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class GetCollectionListoBean(
    var collectionTotal: Int,
    var collections: List<GetCollectionListBean>
): Serializable {
}
