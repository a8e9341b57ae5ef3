/*
 * Reflection helpers that find fields and methods by name up the class chain, read and write
 * fields, and invoke methods, wrapping reflective failures in ReflectException. Static variants
 * pass a null target and can resolve the class from its name with Class.forName. An inaccessible
 * member is opened with setAccessible while a lock on that member object is held. Name helpers
 * build getter, is and setter names from a property name.
 */
package com.qy.android.util;

import com.qy.android.exception.ReflectException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtil {
    /**
     * Collects the class's own non-public methods, then every public method including inherited
     * ones. Non-public methods of superclasses are not included.
     */
    public static List<Method> getAllMethod(Class<?> cls) {
        List<Method> methods = new ArrayList<>();
        for (Method item : cls.getDeclaredMethods())
            if (!Modifier.isPublic(item.getModifiers())) methods.add(item);
        ListUtil.addListItems(methods, cls.getMethods());
        return methods;
    }

    /**
     * Keeps the methods that carry at least one annotation whose type is exactly annotationCls. A
     * single scratch list is refilled for each method.
     */
    public static List<Method> getAnnotationMethods(Class<?> cls, Class<? extends Annotation> annotationCls) {
        List<Method> methods = getAllMethod(cls);
        List<Annotation> annotations = new ArrayList<>();
        for (int i = 0; i < methods.size(); i++) {
            loadMethodAllAnnotation(methods.get(i), annotations);
            for (int il = 0; il < annotations.size(); il++) {
                Annotation a = annotations.get(il);
                if (a == null || a.annotationType() != annotationCls) {
                    // Null entries and other annotation types are dropped in place, and il-- stops
                    // the next element from being skipped.
                    annotations.remove(il);
                    il--;
                }
            }
            // A method left with no matching annotation is removed, and i-- revisits the slot the
            // next method shifted into.
            if (annotations.size() == 0) {
                methods.remove(i);
                i--;
            }
        }
        return methods;
    }

    public static Field getField(Class<?> cls, String name) throws ReflectException {
        // Searches declared fields of any visibility from cls upward, stopping before Object. A
        // null class and a missing field both raise ReflectException.
        if (cls != null) for (; cls != Object.class; cls = cls.getSuperclass()) try {
            return cls.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            continue;
        }
        else throw new ReflectException("cls is null");
        throw new ReflectException(new NoSuchFieldException(name));
    }

    public static Object getFieldValue(Class<?> clazz, Object obj, String name) throws ReflectException {
        return getFieldValue(getField(clazz, name), obj);
    }

    /**
     * Prefixes get and upper-cases the first character, so name becomes getName and x becomes
     * getX. An empty name throws StringIndexOutOfBoundsException.
     */
    public static String getGetMethodName(String name) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("get");
        sbuf.append(name.substring(0, 1).toUpperCase());
        if (name.length() > 1) sbuf.append(name.substring(1));
        return sbuf.toString();
    }

    /**
     * Same scheme as getGetMethodName with the is prefix, so visible becomes isVisible.
     */
    public static String getIsMethodName(String name) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("is");
        sbuf.append(name.substring(0, 1).toUpperCase());
        if (name.length() > 1) sbuf.append(name.substring(1));
        return sbuf.toString();
    }

    /**
     * Class.getMethod matches only public methods, inherited ones included, so non-public methods
     * are never found here. paramClss must match the declared parameter types exactly.
     */
    public static Method getMethod(Class<?> cls, String name, Class<?>... paramClss) throws ReflectException {
        if (cls != null) for (; cls != Object.class; cls = cls.getSuperclass()) try {
            return cls.getMethod(name, paramClss);
        } catch (NoSuchMethodException ex) {
            continue;
        }
        else throw new ReflectException("cls is null");
        throw new ReflectException(new NoSuchMethodException(name));
    }

    public static List<Annotation> getMethodAllAnnotation(Method method) {
        List<Annotation> retAnnotations = new ArrayList<>();
        loadMethodAllAnnotation(method, retAnnotations);
        return retAnnotations;
    }

    /**
     * Same scheme with the set prefix, so name becomes setName.
     */
    public static String getSetMethodName(String name) {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("set");
        sbuf.append(name.substring(0, 1).toUpperCase());
        if (name.length() > 1) sbuf.append(name.substring(1));
        return sbuf.toString();
    }

    /**
     * Resolves the class by its fully qualified name, and a missing class becomes
     * ReflectException. The null target reads a static field.
     */
    public static Object getStaticFieldValue(String clazz, String name) throws ReflectException {
        try {
            return getFieldValue(Class.forName(clazz), null, name);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Looks the method up on the runtime class of obj, so obj must not be null.
     */
    public static Object invokeMethod(Object obj, String name, Class<?>[] paramClss, Object... params) throws ReflectException {
        return invokeMethod(obj.getClass(), obj, name, paramClss, params);
    }

    public static Object invokeStaticMethod(String clazz, String methodName, Class<?>[] paramClss, Object... params) throws ReflectException {
        try {
            return invokeStaticMethod(Class.forName(clazz), methodName, paramClss, params);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Clears retAnnotations first, then appends the declared annotations and then all annotations,
     * so the same annotation can appear twice. A NoSuchFieldError from either lookup is printed,
     * and that half is skipped.
     */
    public static void loadMethodAllAnnotation(Method method, List<Annotation> retAnnotations) {
        retAnnotations.clear();
        try {
            ListUtil.addListItems(retAnnotations, method.getDeclaredAnnotations());
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        try {
            ListUtil.addListItems(retAnnotations, method.getAnnotations());
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the no-argument constructor. Instantiation and access failures become ReflectException.
     */
    public static <T> T newInstance(Class<T> cls) throws ReflectException {
        try {
            return cls.newInstance();
        } catch (InstantiationException e) {
            throw new ReflectException(e);
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Uses obj's runtime class, so obj must be non-null.
     */
    public static void setFieldValue(Object obj, String name, Object value) throws ReflectException {
        setFieldValue(obj.getClass(), obj, name, value);
    }

    public static void setStaticFieldValue(String clazz, String name, Object value) throws ReflectException {
        try {
            setFieldValue(Class.forName(clazz), null, name, value);
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * A null field yields null. An inaccessible field is opened, read and closed again while its
     * lock is held, so helpers here that lock the same Field instance cannot change its access
     * mid-read.
     */
    public static Object getFieldValue(Field field, Object obj) throws ReflectException {
        if (field != null) try {
            if (field.isAccessible()) return field.get(obj);
            synchronized (field) {
                field.setAccessible(true);
                Object ret = field.get(obj);
                field.setAccessible(false);
                return ret;
            }
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (IllegalArgumentException e) {
            throw new ReflectException(e);
        }
        return null;
    }

    /**
     * Does nothing, silently, when clazz is null or name is empty. A missing field throws
     * ReflectException from getField.
     */
    public static void setFieldValue(Class<?> clazz, Object obj, String name, Object value) throws ReflectException {
        try {
            if (clazz != null && StringUtil.isNotEmpty(name)) {
                Field field = getField(clazz, name);
                if (field.isAccessible()) field.set(obj, value);
                else synchronized (field) {
                    field.setAccessible(true);
                    field.set(obj, value);
                    field.setAccessible(true);
                }
            }
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (IllegalArgumentException e) {
            throw new ReflectException(e);
        }
    }

    public static Object getStaticFieldValue(Class<?> clazz, String name) throws ReflectException {
        return getFieldValue(clazz, null, name);
    }

    /**
     * Passes a null target, so the named method must be static.
     */
    public static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] paramClss, Object... params) throws ReflectException {
        return invokeMethod(clazz, null, name, paramClss, params);
    }

    public static void setStaticFieldValue(Class<?> clazz, String name, Object value) throws ReflectException {
        setFieldValue(clazz, null, name, value);
    }

    /**
     * Invokes an already resolved method. An exception thrown inside it arrives wrapped twice, in
     * InvocationTargetException inside ReflectException.
     */
    public static Object invokeMethod(Method method, Object obj, Object... paramObjs) throws ReflectException {
        try {
            if (method.isAccessible()) return method.invoke(obj, paramObjs);
            else synchronized (method) {
                method.setAccessible(true);
                Object ret = method.invoke(obj, paramObjs);
                method.setAccessible(false);
                return ret;
            }
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (IllegalArgumentException e) {
            throw new ReflectException(e);
        } catch (InvocationTargetException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * A null field is ignored, and obj may be null for a static field.
     */
    public static void setFieldValue(Object obj, Field field, Object value) throws ReflectException {
        if (field != null) try {
            if (field.isAccessible()) field.set(obj, value);
            else synchronized (field) {
                field.setAccessible(true);
                field.set(obj, value);
                field.setAccessible(false);
            }
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (IllegalArgumentException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Returns null without a lookup when cls is null. Otherwise it resolves the method with
     * getMethod and invokes it the same way as the Method overload.
     */
    public static Object invokeMethod(Class<?> cls, Object obj, String name, Class<?>[] paramClss, Object... paramObjs) throws ReflectException {
        if (cls != null) try {
            Method method = getMethod(cls, name, paramClss);
            if (method.isAccessible()) return method.invoke(obj, paramObjs);
            else synchronized (method) {
                method.setAccessible(true);
                Object ret = method.invoke(obj, paramObjs);
                method.setAccessible(false);
                return ret;
            }
        } catch (IllegalAccessException e) {
            throw new ReflectException(e);
        } catch (IllegalArgumentException e) {
            throw new ReflectException(e);
        } catch (InvocationTargetException e) {
            throw new ReflectException(e);
        }
        return null;
    }
}
