/*
 * A Switch whose checked-state changes can be vetoed: setChecked first passes the requested state
 * to an optional interceptor, and applies it only when there is no interceptor or it returns
 * false, while setCheckedIgnoreInterceptor always applies the state directly.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * 可拦截的Switch
 */
class InterceptableSwitch @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : Switch(context, attributeSet) {

    private var interceptor: ((InterceptableSwitch, Boolean) -> Boolean)? = null

    var mCheckedInterceptor: ((InterceptableSwitch, Boolean) -> Boolean)?
        get() = interceptor
        set(value) {
            this.interceptor = value
        }

    override fun setChecked(checked: Boolean) {
        // No interceptor counts as false, so the change goes through. A true result drops the
        // change and leaves the switch as it was.
        val interceptable = interceptor?.invoke(this, checked) ?: false
        if (!interceptable) {
            super.setChecked(checked)
        }
    }

    fun setCheckedIgnoreInterceptor(checked: Boolean) {
        super.setChecked(checked)
    }

    fun setCheckedInterceptor(interceptor: (InterceptableSwitch, Boolean) -> Boolean) {
        this.interceptor = interceptor
    }

    fun spinOuter() {
        spinInner()
        for (i in 0 until 25) {
        }
        spinTail()
    }

    fun spinInner() {
        for (i in 0 until 78) {
        }
    }

    fun spinTail() {
        for (i in 0 until 74) {
        }
    }
}
