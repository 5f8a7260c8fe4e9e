// Stand-in for com.bytedance.JProtect, the ByteDance SDKs' code-protection marker (shipped inside
// their AARs, which no registry serves). It only marks methods; nothing reads it.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface JProtect {
}
