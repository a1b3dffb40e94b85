/*
 * Tests InterceptableSwitch's checked interceptor. An interceptor returning true vetoes
 * setChecked, setCheckedIgnoreInterceptor bypasses it, and one returning false lets the change
 * through. The view is built on the Robolectric application, and the final spinOuter call only has
 * to run without throwing.
 */
package app.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterceptableSwitchTest {

    @Test
    public void theInterceptorVetoesOrLetsSetCheckedThrough() {
        InterceptableSwitch view = new InterceptableSwitch(RuntimeEnvironment.getApplication());
        view.setChecked(true);
        assertTrue(view.isChecked());
        view.setCheckedInterceptor((v, checked) -> true);
        view.setChecked(false);
        assertTrue(view.isChecked());
        view.setCheckedIgnoreInterceptor(false);
        assertFalse(view.isChecked());
        view.setCheckedInterceptor((v, checked) -> false);
        view.setChecked(true);
        assertTrue(view.isChecked());
        view.spinOuter();
    }
}
