package io.garvotix.exchange.dashboard

import io.garvotix.exchange.home.entity.HomeBannerEntity

internal object BannerDeviceFilter :
    (MutableList<HomeBannerEntity>?) -> List<HomeBannerEntity>? {

    override fun invoke(list: MutableList<HomeBannerEntity>?): List<HomeBannerEntity>? {
        if (list == null) {
            return null
        }

        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().device != 0) {
                iterator.remove()
            }
        }
        return list
    }

}
