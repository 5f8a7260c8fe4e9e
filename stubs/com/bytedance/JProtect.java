// Stand-in for ByteDance's code-protection marker (com.bytedance.JProtect), which no registry serves.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks a method for the maker's build-time protection; it changes nothing at run time. */
@Target(ElementType.METHOD)
public @interface JProtect {
}
