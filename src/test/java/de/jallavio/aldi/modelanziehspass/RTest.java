/*
 * Checks under Robolectric that generated resource ids map back to their names, that resources of
 * several kinds load by id, and that the manifest's label, icon, banner and network security
 * config reach the application info.
 */
package de.jallavio.aldi.modelanziehspass;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdResolvesToItsTypeAndName() throws Exception {
        // Each nested class of R is one resource type, and each of its public fields is treated as
        // an id whose expected name is package:type/field.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                assertEquals("de.jallavio.aldi.modelanziehspass:" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
            }
        }
        // The test expects no resource to exist at the id just after the network security config.
        assertThrows(Resources.NotFoundException.class, () -> res.getResourceName(R.xml.network_security_config + 1));
    }

    @Test
    public void resourcesLoadByTheirIds() throws Exception {
        assertEquals("Modelanziehspass", res.getString(R.string.app_name));
        assertNotNull(res.getDrawable(R.drawable.banner, null));
        // read() returns the first byte, or -1 at end of stream, so this needs a non-empty
        // resource whose first byte is nonzero.
        assertTrue(res.openRawResource(R.raw.corona_map_view2).read() > 0);
        assertRoot("paths", R.xml.file_paths);
        assertRoot("network-security-config", R.xml.network_security_config);
    }

    private void assertRoot(String tag, int id) throws Exception {
        XmlPullParser parser = res.getXml(id);
        // Skips the start-document event and anything else before the first element.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        assertEquals(tag, parser.getName());
    }

    @Test
    public void applicationTakesItsManifestResources() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertEquals(R.drawable.banner, info.banner);
        assertEquals(R.xml.network_security_config, info.networkSecurityConfigRes);
    }
}
