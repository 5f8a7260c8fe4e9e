// Stand-in for the Pangle/CSJ ad SDK's mediation layer (com.bytedance.sdk.openadsdk.mediation), which no registry serves.
package com.bytedance.sdk.openadsdk.mediation.bridge.valueset;

public class MediationValueUtil {
    /** The empty answer of a bridge call: zero or false for boxed primitives, else null. */
    @SuppressWarnings("unchecked")
    public static <T> T checkClassType(Class<T> type) {
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.FALSE;
        if (type == Integer.class || type == int.class) return (T) Integer.valueOf(0);
        if (type == Long.class || type == long.class) return (T) Long.valueOf(0);
        if (type == Double.class || type == double.class) return (T) Double.valueOf(0);
        if (type == Float.class || type == float.class) return (T) Float.valueOf(0);
        return null;
    }
}
