// Stand-in for RongCloud IM's io.rong.imlib.MessageTag: names a message body's type (its object
// name, e.g. "RC:TxtMsg"); Message.obtain reads it.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();
}
