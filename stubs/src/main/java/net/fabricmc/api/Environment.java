// Stand-in for Fabric Loader's @Environment: marks client-only code (the stand-in runs client and server in one JVM).
package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Environment {
    EnvType value();
}
