/*
 * Builds an abstract bottom dialog with a title bar, a scrollable content area and a bottom button
 * bar, all from one inflated layout. Subclasses supply three things: a DialogTopConfig, a
 * DialogBottomConfig, and the content view. onCreateView stores the binding in baseBinding, and
 * onViewCreated then reads both configs once to fill the bars, so the binding must exist before
 * any view setup runs. The three config classes are Parcelable, and each mirrors its write order
 * exactly in its read. Nullable values are stored with a 0/1 presence flag ahead of them.
 */
package io.garvotix.exchange.base.ui

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import io.garvotix.exchange.databinding.BaseMaxHeightBottomDialogBinding
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.scrollview.MaxHeightScrollView
import java.io.Serializable

/**
 *  description : base dialog for bottom content, has max height
 */
abstract class BaseMaxHeightBottomDialogFragment : AdjustCenterContentDialogFragment() {
    companion object {
        /**
         * Base index for header click listeners: left gets 0, middle 1, right 2 and the close icon
         * 3.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Describes one title-bar slot; any field left null leaves that part of the view as the layout
     * defines it.
     */
    data class HeaderActionConfig(
            val title: String? = null,
            val textStyle: Int? = null,
            @DrawableRes
            val backgroundRes: Int? = null,

            val textAction: ((View) -> Unit)? = null,

            val imgRes: Int? = null,
            val imgAction: ((View) -> Unit)? = null,

            val showCloseIcon: Boolean? = null
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Each nullable Int or Boolean is written as a presence flag followed by the value only
         * when present, so a null textStyle takes one int (0) and a textStyle of 5 takes two (1,
         * 5); createFromParcel must read in this exact order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            if (textStyle == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(textStyle)
            }
            if (backgroundRes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(backgroundRes)
            }
            dest.writeSerializable(textAction as Serializable?)
            if (imgRes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(imgRes)
            }
            dest.writeSerializable(imgAction as Serializable?)
            if (showCloseIcon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (showCloseIcon) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<HeaderActionConfig> {
            /**
             * Kotlin evaluates arguments left to right, so each flag is read before its value; a
             * flag of 0 yields null and consumes no further int, while flags 1 then 1 for
             * showCloseIcon yield true.
             */
            override fun createFromParcel(source: Parcel): HeaderActionConfig? {
                return HeaderActionConfig(
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readSerializable() as? ((View) -> Unit),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readSerializable() as? ((View) -> Unit),
                        if (source.readInt() == 0) null else source.readInt() == 1)
            }

            override fun newArray(size: Int): Array<HeaderActionConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Groups the three header slots with the divider flag; a null dividerVisible leaves the
     * divider shown (see onViewCreated).
     */
    data class DialogTopConfig(
            val leftAction: HeaderActionConfig? = null,
            val middleAction: HeaderActionConfig? = null,
            val rightAction: HeaderActionConfig? = null,
            val dividerVisible: Boolean? = null
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Nested actions are written inline after their flag with no length prefix, so the reader
         * must parse them in place with HeaderActionConfig.createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (leftAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                leftAction.writeToParcel(dest, flags)
            }
            if (middleAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                middleAction.writeToParcel(dest, flags)
            }
            if (rightAction == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                rightAction.writeToParcel(dest, flags)
            }
            if (dividerVisible == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (dividerVisible) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<DialogTopConfig> {
            /**
             * Reads the same flag-then-body sequence as writeToParcel; a mismatch in order would
             * shift every later field.
             */
            override fun createFromParcel(source: Parcel): DialogTopConfig? {
                return DialogTopConfig(
                        if (source.readInt()==0) {null} else {
                            HeaderActionConfig.createFromParcel(source)
                        },
                        if (source.readInt()==0) {null} else {
                            HeaderActionConfig.createFromParcel(source)
                        },
                        if (source.readInt()==0) {null} else {
                            HeaderActionConfig.createFromParcel(source)
                        } ,
                        if (source.readInt()==0) {null} else {
                            (source.readInt() == 1)
                        }
                    )
            }

            override fun newArray(size: Int): Array<DialogTopConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the header configs, both show flags here are non-null and are written as plain 1/0
     * without a presence flag.
     */
    data class DialogBottomConfig(
            val showLeftBtn: Boolean,
            val showRightBtn: Boolean,
            val leftText: String?,
            val rightText: String?,
            val leftAction: ((View) -> Unit)?,
            val rightAction: ((View) -> Unit)?
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Six values in fixed order: two show flags, two texts and two actions.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (showLeftBtn) 1 else 0)
            dest.writeInt(if (showRightBtn) 1 else 0)
            dest.writeString(leftText)
            dest.writeString(rightText)
            dest.writeSerializable(leftAction as Serializable?)
            dest.writeSerializable(rightAction as Serializable?)
        }

        companion object CREATOR : Parcelable.Creator<DialogBottomConfig> {
            /**
             * Any stored int other than 1 reads back as false.
             */
            override fun createFromParcel(source: Parcel): DialogBottomConfig {
                return DialogBottomConfig(
                        (source.readInt() == 1),
                        (source.readInt() == 1),
                        source.readString(),
                        source.readString(),
                        source.readSerializable() as ((View) -> Unit)?,
                        source.readSerializable() as ((View) -> Unit)?
                )
            }

            override fun newArray(size: Int): Array<DialogBottomConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Hands the inner views to the base class: the scroll view, the title bar as containerLayout
     * and the bottom bar as contentLayout; final so subclasses cannot point them elsewhere.
     */
    final override val scrollView: ViewGroup get() = baseBinding.svMaxHeightFragment
    final override val containerLayout: ViewGroup get() = baseBinding.llTitleBar
    final override val contentLayout: ViewGroup get() = baseBinding.llcBottom

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseBinding: BaseMaxHeightBottomDialogBinding

    /** The title bar's actions, or null for none. */
    abstract fun getTopConfig(): DialogTopConfig?

    /** The buttons under the content, or null for none. */
    abstract fun getBottomConfig(): DialogBottomConfig?

    abstract fun createContentView(inflater: LayoutInflater): View

    /**
     * Final so every subclass shares this layout and adds its own view only through
     * createContentView; attachToRoot is false because the returned root is attached by the
     * fragment.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return BaseMaxHeightBottomDialogBinding.inflate(inflater, container, false).apply {
            baseBinding = this
        }.root
    }

    /**
     * Order matters: the title bar is filled first, then the content is added to the scroll view,
     * then the bottom bar; a null top or bottom config skips that bar and leaves it as the layout
     * defines it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBinding.apply {
            getTopConfig()?.apply {
                tvLeftAction.apply {
                    // The left slot is hidden when it has no title, while middle and right are
                    // hidden only when their config is null; INVISIBLE keeps each slot's space in
                    // the bar.
                    visibility = if (leftAction?.title == null) View.INVISIBLE else View.VISIBLE
                }
                leftAction?.apply {
                    title?.apply { tvLeftAction.text = this }
                    textStyle?.apply { tvLeftAction.setTextAppearance(this) }
                    textAction?.apply {
                        tvLeftAction.setOnClickListener(ActionClickListener(DEFAULT_INDEX, this))
                    }
                }
                tvMiddleAction.apply {
                    visibility = if (middleAction == null) View.INVISIBLE else View.VISIBLE
                }
                middleAction?.apply {
                    title?.apply { tvMiddleAction.text = this }
                    textStyle?.apply { tvMiddleAction.setTextAppearance(this) }
                    textAction?.apply {
                        tvMiddleAction.setOnClickListener(ActionClickListener(DEFAULT_INDEX + 1, this))
                    }
                }
                tvRightAction.apply {
                    visibility = if (rightAction == null) View.INVISIBLE else View.VISIBLE
                }
                rightAction?.apply {
                    title?.apply { tvRightAction.text = this }
                    textStyle?.apply { tvRightAction.setTextAppearance(this) }
                    // backgroundRes, showCloseIcon and imgAction are applied only for the right
                    // slot.
                    backgroundRes?.apply { tvRightAction.setBackgroundResource(this) }
                    textAction?.apply {
                        tvRightAction.setOnClickListener(ActionClickListener(DEFAULT_INDEX + 2, this))
                    }

                    // A null showCloseIcon leaves ivClose at its layout visibility; false uses
                    // GONE, which frees its space.
                    showCloseIcon?.apply { ivClose.visibility = if (this) View.VISIBLE else View.GONE }

                    imgAction?.apply {
                        ivClose.setOnClickListener(ActionClickListener(DEFAULT_INDEX + 3, this))
                    }
                }
                UIUtils.makeVisibility(llTitleBar)
                // The divider is hidden only when dividerVisible is explicitly false; null or true
                // both show it.
                vTitleLine.visibility = if(dividerVisible != null && !dividerVisible!!) View.GONE else View.VISIBLE
            }
            // The subclass view becomes a child of the scroll view that is also exposed as
            // scrollView.
            createContentView(layoutInflater).apply {
                svMaxHeightFragment.addView(this)
            }
            // The left button is passed index 0 and the right index 1, together with this fragment
            // and the config. Text is set even on a hidden button, and a null text clears it.
            getBottomConfig()?.apply {
                mBtnCancel.visibility = if (showLeftBtn) View.VISIBLE else View.GONE
                mBtnCancel.text = leftText
                mBtnCancel.setOnClickListener(DialogConfigClickListener(this@BaseMaxHeightBottomDialogFragment,
                        this, 0))
                mBtnConfirm.visibility = if (showRightBtn) View.VISIBLE else View.GONE
                mBtnConfirm.text = rightText
                mBtnConfirm.setOnClickListener(DialogConfigClickListener(this@BaseMaxHeightBottomDialogFragment,
                        this, 1))
                UIUtils.makeVisibility(llcBottom)
            }
        }
    }
    /**
     * Runs the action on the view, or does nothing when it is null; open so subclasses can wrap
     * the call.
     */
    open fun applyViewAction(viewAction: ((View) -> Unit)?, view: View) {
        viewAction?.invoke(view)
    }

    /**
     * Same null-skipping invoke as applyViewAction, kept as a separate hook that subclasses can
     * override on its own.
     */
    open fun applyViewCallback(viewCallback: ((View) -> Unit)?, view: View) {
        viewCallback?.invoke(view)
    }
}
