/*
 * Checks the Android manifest and resources against the generated build classes: the manifest must
 * carry BuildConfig's identity and launcher attributes, and each field of every R inner class
 * needs a matching PNG or values.xml entry. Paths are relative, so the tests must run from the
 * module root.
 */
package com.zentatec.world.war2.defense.ww2;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class PackageTest {
    /**
     * This is a plain substring search, so attribute order doesn't matter, and a missing fragment
     * becomes the failure message.
     */
    private static void assertManifestHas(String... parts) throws Exception {
        String manifest = Files.readString(Path.of("src/main/AndroidManifest.xml"));
        for (String part : parts) {
            assertTrue(part, manifest.contains(part));
        }
    }

    @Test
    public void manifestDeclaresBuildIdentity() throws Exception {
        assertManifestHas("package=\"" + BuildConfig.APPLICATION_ID + '"',
                "versionCode=\"" + BuildConfig.VERSION_CODE + '"', "versionName=\"" + BuildConfig.VERSION_NAME + '"');
    }

    @Test
    public void everyIdNamesAResource() throws Exception {
        // Dots become underscores so a value declared as a.b matches the generated field a_b.
        String values = Files.readString(Path.of("src/main/res/values/values.xml")).replace('.', '_');
        for (Class<?> type : R.class.getClasses()) {
            String t = type.getSimpleName();
            for (var field : type.getFields()) {
                String name = field.getName();
                // For example, field app_name of R.string passes when values.xml contains <string
                // name="app_name">.
                assertTrue(name, Files.exists(Path.of("src/main/res", t, name + ".png"))
                        || values.matches("(?s).*\\b" + t + "\\W+name=\"" + name + "\".*"));
            }
        }
    }

    @Test
    public void launcherStartsTheGameWindow() throws Exception {
        assertManifestHas("label=\"@string/app_name\"", "icon=\"@mipmap/app_icon\"", "banner=\"@drawable/app_banner\"",
                "theme=\"@style/UnityThemeSelector\"", "MAIN", "LAUNCHER");
    }
}
