/*
 * Wraps side, country and ID-type confidence arrays in result objects built once at construction;
 * reassigning an array later leaves its result unchanged.
 */
package ixrerex.detection

internal class DetectionResult(
    var countryConfidences: FloatArray = floatArrayOf(),
    var idTypeConfidences: FloatArray = floatArrayOf(),
    var sideConfidences: FloatArray = floatArrayOf()
) {
    var sideResult = SideResult(sideConfidences)
    var countryResult = CountryResult(countryConfidences)
    var idTypeResult = IdTypeResult2(idTypeConfidences)
}
