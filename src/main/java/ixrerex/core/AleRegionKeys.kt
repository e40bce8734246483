package ixrerex.core

/** A data centre's region code, as the server names it in key lookups. */
class AleRegionKeys private constructor(val region: String) {
    companion object {
        fun eu() = AleRegionKeys("eu")

        fun us() = AleRegionKeys("us")

        fun sg() = AleRegionKeys("sg")
    }
}
