/*
 * Checks under Robolectric that ids from this package's R class resolve in the app resources to
 * the expected type and entry names.
 */
package cn.selvidex.h5.cross2sdk;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource link keeps the literal ids of the checked-in cn.selvidex.h5.cross2sdk.R. */
@RunWith(RobolectricTestRunner.class)
public class CheckedInRTest {

    @Test
    public void literalIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("layout/activity_h5_load", res.getResourceTypeName(R.layout.activity_h5_load)
                + "/" + res.getResourceEntryName(R.layout.activity_h5_load));
        assertEquals("attr/titleTvName", res.getResourceTypeName(R.attr.titleTvName)
                + "/" + res.getResourceEntryName(R.attr.titleTvName));
        // Looks up the Header styleable array by its own index constant. Equality shows that the
        // array entry and the attr id agree.
        assertEquals(R.attr.titleTvName, R.styleable.Header[R.styleable.Header_titleTvName]);
    }
}
