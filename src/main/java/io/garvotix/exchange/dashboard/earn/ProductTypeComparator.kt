package io.garvotix.exchange.dashboard.earn

import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity

/**
 * Orders the product types of one earn product by APY, highest first, so index 0 is the type
 * shown and bought by default. Equal APYs keep the lower minimum deposit first.
 */
class ProductTypeComparator : Comparator<ProductTypeEntity> {
    override fun compare(o1: ProductTypeEntity, o2: ProductTypeEntity): Int {
        val byApy = o2.apy.compareTo(o1.apy)
        return if (byApy != 0) byApy else o1.minDeposit.compareTo(o2.minDeposit)
    }
}

/** The same order, used before buying the first product type. */
typealias ProductTypeComparator2 = ProductTypeComparator

/** The same order, used before picking the default product type. */
typealias ProductTypeOrderComparator = ProductTypeComparator
