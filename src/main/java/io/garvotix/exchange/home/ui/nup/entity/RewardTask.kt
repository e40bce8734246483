/*
 * Holds one reward task's data and turns its numeric task id into a localized name and disclaimer
 * through the application's string resources, while its task type decides whether it counts as a
 * trade-volume task. As a Parcelable, writeToParcel flattens the nine fields in declaration order
 * and CREATOR rebuilds them by reading back in that same order.
 */
package io.garvotix.exchange.home.ui.nup.entity

import android.os.Parcel
import android.os.Parcelable

import com.ascendex.exchange.R

import io.garvotix.exchange.core.BMApplication

data class RewardTask(
    val finish: Boolean,
    val kycBooster: Boolean,
    val process: Long,
    val reward: String,
    val rewardv2: String,
    val taskId: Int,
    val taskType: Int,
    val threshold: String,
    val userAction: String,
) : Parcelable {

    /**
     * Picks a string resource by taskId; ids 4 to 6 fill the template with "$" + threshold + "+",
     * so a threshold of "500" becomes "$500+". Any id outside 1 to 30 yields an empty string.
     */
    fun getTaskName(): String {
        val name = when (taskId) {
            1 -> BMApplication.getInstance().getString(R.string.reward_task_name_1)
            2 -> BMApplication.getInstance().getString(R.string.reward_task_name_2)
            3 -> BMApplication.getInstance().getString(R.string.reward_task_name_3)
            4 -> BMApplication.getInstance().getString(R.string.reward_task_name_4, ("$" + threshold + "+"))
            5 -> BMApplication.getInstance().getString(R.string.reward_task_name_5, ("$" + threshold + "+"))
            6 -> BMApplication.getInstance().getString(R.string.reward_task_name_6, ("$" + threshold + "+"))
            7 -> BMApplication.getInstance().getString(R.string.reward_task_name_7)
            8 -> BMApplication.getInstance().getString(R.string.reward_task_name_8)
            9 -> BMApplication.getInstance().getString(R.string.reward_task_name_9)
            10 -> BMApplication.getInstance().getString(R.string.reward_task_name_10)
            // Each group of four ids shares one template; "$$threshold" is a literal dollar sign
            // followed by the threshold, so "500" becomes "$500" without the trailing plus used
            // for ids 4 to 6.
            11, 12, 13, 14 -> {
                val v = "$$threshold"
                BMApplication.getInstance().getString(R.string.reward_task_name_11, v)
            }
            15, 16, 17, 18 -> {
                val v = "$$threshold"
                BMApplication.getInstance().getString(R.string.reward_task_name_15, v)
            }
            19, 20, 21, 22 -> {
                val v = "$$threshold"
                BMApplication.getInstance().getString(R.string.reward_task_name_19, v)
            }
            23, 24, 25, 26 -> {
                val v = "$$threshold"
                BMApplication.getInstance().getString(R.string.reward_task_name_23, v)
            }
            27 -> BMApplication.getInstance().getString(R.string.reward_task_name_27)
            28 -> BMApplication.getInstance().getString(R.string.reward_task_name_28)
            29 -> BMApplication.getInstance().getString(R.string.reward_task_name_29)
            30 -> BMApplication.getInstance().getString(R.string.reward_task_name_30)
            else -> ""
        }
        return name
    }

    /**
     * Only ids 1, 2 and 7 get the new-user notice and id 4 the 30-day first-time notice; every
     * other id returns an empty string.
     */
    fun getDisclaimerText(): String {
        return when (taskId) {
            1, 2, 7 ->
                BMApplication.getInstance().getString(R.string.nup_task_new_user_only)
            4 ->
                BMApplication.getInstance().getString(R.string.nup_task_first_time_refesh_30d)
            else -> ""
        }
    }

    /**
     * Matches ids 1 and 2 only; id 7 shares their disclaimer text but is not matched here.
     */
    fun isFirstTimeUsersOnly(): Boolean {
        return taskId == 1 || taskId == 2
    }

    /**
     * Decided by taskType rather than taskId: types 1 through 4 count as trade volume, any other
     * value does not.
     */
    fun isTradeVolumeType(): Boolean{
        return when(taskType){
            1,2,3,4->{
                true
            }
            else->{
                false
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as ints 1 or 0; this write order must match the read order in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (finish) 1 else 0)
        out.writeInt(if (kycBooster) 1 else 0)
        out.writeLong(process)
        out.writeString(reward)
        out.writeString(rewardv2)
        out.writeInt(taskId)
        out.writeInt(taskType)
        out.writeString(threshold)
        out.writeString(userAction)
    }

    companion object CREATOR : Parcelable.Creator<RewardTask> {
        /**
         * Any non-zero int reads back as true; each string is asserted non-null with !!, so a null
         * string in the parcel throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RewardTask {
            return parcel.run {
                RewardTask(
                        readInt() != 0,
                        readInt() != 0,
                        readLong(),
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readInt(),
                        readString()!!,
                        readString()!!,
                )

            }
        }

        override fun newArray(size: Int): Array<RewardTask?> {
            return arrayOfNulls(size)
        }
    }
}
