/*
 * Reads values out of an ad model object by walking fixed chains of declared field names through
 * reflection, and checks whether a package name is among the device's installed packages. Each
 * public getter starts at field "b" of the given object and descends one name at a time through
 * getFieldValue. It stops with "" or null as soon as a link in the chain is missing or any
 * exception is caught. The helper holds no state, so its single INSTANCE can be shared freely.
 */
package com.dratetia.support.ad.business.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 反射助手：统一集中处理广告模型中的字段获取与常见解析。
 */
public final class AdReflectionHelper {
    public static final AdReflectionHelper INSTANCE = new AdReflectionHelper();

    private AdReflectionHelper() {
    }

    /**
     * 通过反射获取指定字段的值。
     *
     * @param fieldName 字段名称
     * @param object    字段所属对象
     * @return 字段值，如果获取不到则返回 null
     */
    private Object getFieldValue(String fieldName, Object object) {
        try {
            // getDeclaredFields lists only fields declared by the runtime class itself, so a field
            // inherited from a superclass is never found and the lookup yields null.
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().equals(fieldName)) {
                    field.setAccessible(true);
                    return field.get(object);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached both when no declared field has the name and when the read fails, so callers
        // cannot tell a missing field from a field holding null.
        return null;
    }

    /**
     * 从嵌套结构中获取字符串字段。
     * 路径：b -> s -> a。
     */
    public String getNestedFieldString(Object obj) {
        if (obj == null) {
            return "";
        }
        Object b = getFieldValue("b", obj);
        if (b != null) {
            Object s = getFieldValue("s", b);
            if (s != null) {
                Object a = getFieldValue("a", s);
                // String.valueOf turns a null "a" into the text "null", so "" comes back only when
                // obj, b or s is missing.
                return String.valueOf(a);
            }
        }
        return "";
    }

    /**
     * 获取应用包名。
     * 路径：b -> adBaseInfo -> appPackageName。
     */
    public String getAppPackageName(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            Object b = getFieldValue("b", obj);
            if (b == null) {
                return null;
            }
            Object adBaseInfo = getFieldValue("adBaseInfo", b);
            if (adBaseInfo == null) {
                return null;
            }
            Object pkg = getFieldValue("appPackageName", adBaseInfo);
            return pkg != null ? pkg.toString() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从模型中提取 af (json) 的包名字段。
     * 路径：b -> af(json) -> package_name。
     */
    public String getPackageNameFromJson(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            Object b = getFieldValue("b", obj);
            if (b == null) {
                return null;
            }
            Object afObj = getFieldValue("af", b);
            if (afObj == null) {
                return null;
            }

            // af's string form must be JSON object text; a parse failure is caught below and gives
            // null, while a valid object without package_name gives "" through optString.
            JSONObject json = new JSONObject(afObj.toString());
            return json.optString("package_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isPackageInstalled(Context context, String targetPackageName) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks only for basic PackageInfo; the names are gathered into a list and matched
        // with equals, so the check is exact and case-sensitive.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                packageNames.add(packages.get(i).packageName);
            }
        }

        return packageNames.contains(targetPackageName);
    }
}
