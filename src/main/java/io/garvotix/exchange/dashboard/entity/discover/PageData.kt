package io.garvotix.exchange.dashboard.entity.discover

/** The articles shown on the Discover card. */
data class PageData(val list: List<DiscoverInfo> = emptyList())
