/*
 * Persisted static model wrapping a list of DeviceRiskModel entries under the name
 * DeviceRiskTokenDataModel.
 */
package ixrerex.core

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.models.DeviceRiskModel

@PersistWith("DeviceRiskTokenDataModel")
class DeviceRiskList(val deviceRiskTokenDataModel: List<DeviceRiskModel>) : StaticModel
