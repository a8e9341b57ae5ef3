/*
 * Plain JUnit tests, without Android, for the reflection, list, string and code-lookup helpers.
 * The nested Base and Child classes give ReflectUtil an inherited private field, a private static
 * field, methods with one or both of two runtime annotations and a method that throws. Child also
 * has a clone that ListUtil uses.
 */
package com.qy.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.qy.android.enums.ActivityRequestCode;
import com.qy.android.enums.HandlerWhat;
import com.qy.android.exception.ReflectException;

import org.junit.Test;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class UtilTest {
    /**
     * Runtime retention is needed, or reflection could not see the annotations at all.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Marked {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Other {
    }

    static class Base {
        /**
         * Private to the superclass, so a lookup through Child has to search its superclasses to
         * find it.
         */
        private int hidden = 1;
    }

    static class Child extends Base implements Cloneable {
        /**
         * Private and static, so it is written and read without an instance.
         */
        private static String shared = "s";
        int value;

        Child(int value) {
            this.value = value;
        }

        @Marked
        public void marked() {
        }

        @Other
        public void other() {
        }

        /**
         * Private and carrying both annotations, so the lookup below must include non-public
         * methods and still list this one once.
         */
        @Marked
        @Other
        private void both() {
        }

        public void fail() {
            throw new IllegalStateException("own");
        }

        @Override
        public Child clone() {
            // Returns a new Child with the same value, so each clone is a different object holding
            // an equal value.
            return new Child(value);
        }
    }

    @Test
    public void reflectReadsAndWritesInheritedPrivateAndStaticFields() throws Exception {
        Child child = new Child(0);
        // The superclass's private field is read and written through the child instance.
        assertEquals(1, ReflectUtil.getFieldValue(Child.class, child, "hidden"));
        ReflectUtil.setFieldValue(child, "hidden", 5);
        assertEquals(5, ReflectUtil.getFieldValue(Child.class, child, "hidden"));
        ReflectUtil.setStaticFieldValue(Child.class, "shared", "t");
        // The static read takes the class by its name rather than by its Class object.
        assertEquals("t", ReflectUtil.getStaticFieldValue(Child.class.getName(), "shared"));
        try {
            // A missing field surfaces as ReflectException, with the NoSuchFieldException as its
            // cause.
            ReflectUtil.getField(Child.class, "missing");
            throw new AssertionError("no field");
        } catch (ReflectException e) {
            assertTrue(e.getCause() instanceof NoSuchFieldException);
        }
    }

    @Test
    public void reflectWrapsTheMethodsOwnException() {
        try {
            ReflectUtil.invokeMethod(new Child(0), "fail", new Class[0]);
            throw new AssertionError("no exception");
        } catch (ReflectException e) {
            // The method's own exception is two causes down: Method.invoke wraps it in an
            // InvocationTargetException, and that is wrapped in turn.
            assertEquals("own", e.getCause().getCause().getMessage());
        }
    }

    @Test
    public void reflectAccessorNames() {
        // Accessor names capitalise the first letter after get, set or is.
        assertEquals("getName", ReflectUtil.getGetMethodName("name"));
        assertEquals("setX", ReflectUtil.getSetMethodName("x"));
        assertEquals("isOpen", ReflectUtil.getIsMethodName("open"));
    }

    @Test
    public void reflectFindsOnlyMethodsWithTheAnnotation() {
        // Only methods carrying Marked are returned, of either visibility; they are sorted because
        // reflection returns methods in no fixed order.
        List<String> names = ReflectUtil.getAnnotationMethods(Child.class, Marked.class).stream()
                .map(Method::getName).sorted().collect(Collectors.toList());
        assertEquals(List.of("both", "marked"), names);
    }

    @Test
    public void listCopyTakesInclusiveEndAndCloneExclusiveEnd() throws Exception {
        List<String> list = List.of("a", "b", "c", "d");
        // The range form includes both ends: indices 1 to 2 give b and c.
        assertEquals(List.of("b", "c"), ListUtil.copyList(list, 1, 2));
        assertEquals(list, ListUtil.copyList(list));
        List<String> to = new ArrayList<>();
        // With a target list the end is exclusive: 2 to 2 copies nothing, and an end of 9, past
        // the size, stops after the last element to give c and d.
        ListUtil.copyList(list, 2, 2, to);
        assertTrue(to.isEmpty());
        ListUtil.copyList(list, 2, 9, to);
        assertEquals(List.of("c", "d"), to);

        List<Child> children = List.of(new Child(1), new Child(2), new Child(3));
        // cloneList's end is exclusive: 0 to 2 gives two clones of the first and second children,
        // each a new object from Child.clone.
        List<Child> clones = ListUtil.cloneList(children, 0, 2);
        assertEquals(2, clones.size());
        assertEquals(2, clones.get(1).value);
        assertNotSame(children.get(1), clones.get(1));
    }

    @Test
    public void stringEqualityEncodingAndReverse() {
        // equalsStr counts two nulls as equal and compares exactly, spaces included; equalsStrTrim
        // trims both sides first.
        assertTrue(StringUtil.equalsStr(null, null));
        assertFalse(StringUtil.equalsStr(null, "a"));
        assertFalse(StringUtil.equalsStr("a ", "a"));
        assertTrue(StringUtil.equalsStrTrim("a ", " a"));
        // The guess names GB2312 for plain ASCII text and ISO-8859-1 for a Latin-1 letter.
        assertEquals("GB2312", StringUtil.getStringEncoding("abc"));
        assertEquals("ISO-8859-1", StringUtil.getStringEncoding("þ"));
        assertEquals("GBK", StringUtil.getStringEncoding(""));
        assertEquals("cba", StringUtil.reverse("abc"));
    }

    @Test
    public void codeLookupsFallBackToUnknown() {
        // A lookup by code returns the matching constant; a code that no constant has, 7 here,
        // gives unKnow.
        assertEquals(HandlerWhat.runInThreadUI, HandlerWhat.fromCode(0x10000));
        assertEquals(HandlerWhat.unKnow, HandlerWhat.fromCode(7));
        assertEquals(ActivityRequestCode.loginHuaWei, ActivityRequestCode.fromCode(0x1001));
        assertEquals(ActivityRequestCode.unKnow, ActivityRequestCode.fromCode(7));
    }
}
