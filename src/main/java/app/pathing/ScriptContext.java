/*
 * Holds the runtime state of a script interpreter: a stack of call frames kept in four parallel
 * lists, a shared symbol list, and path-based reads and writes into nested lists, maps, text and
 * BeanPropertySetter objects. A path is parsed into a scope letter, an integer index and any
 * further keys. resolve and assignAt use the letter to pick the frame's local list, its parameter
 * list or the symbols, then pass the remaining keys to getByPath or setByPath. pushFrame and
 * popFrame grow and shrink the frame stack together. On return, popFrame copies path-bound
 * parameters back into the caller. compareOperands resolves path operands and widens numbers
 * before comparing.
 */
package app.pathing;

import cloud.BeanPropertySetter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ScriptContext {
    // How far past the end of a list an index may point before it is rejected
    private final static int MAX_GAP = 32;

    /**
     * Maps a command name to its instruction array. currentCommand looks it up by the top frame's
     * name, and popFrame indexes the caller's array by the caller's frame position.
     */
    public Map<String, Object[]> commands = null;
    /**
     * Entry i of frameLists, paramLists, commandNames and frameIndices all describe frame i, so
     * these four lists must always change length together.
     */
    public final ArrayList<List<Object>> frameLists = new ArrayList<>();
    public final ArrayList<List<Object>> paramLists = new ArrayList<>();
    public final ArrayList<String> commandNames = new ArrayList<>();
    public final ArrayList<Integer> frameIndices = new ArrayList<>();
    public List<Object> symbols = new ArrayList<>();
    public Map<String, Object> variables;

    public Object pending = null;

    public ScriptContext() {
        super();
    }

    /**
     * The frame stacks start empty, and commands must be set before currentCommand or popFrame is
     * called.
     */
    public ScriptContext(Map<String, Object[]> commands, List<Object> symbols, Map<String, Object> variables) {
        this();
        this.commands = commands;
        this.symbols = symbols;
        this.variables = variables;
    }

    /**
     * Returns the scope letter (if any), then one element per dot-separated part. For example,
     * "L2.items.0" gives ["L", 2, "items", 0].
     */
    public static ArrayList parsePath(Path2 path2) {
        String path = path2.expression;

        ArrayList out = new ArrayList();

        // The expression must be non-empty. Only its first character is taken as the scope, and
        // only when it is not a digit.
        if (path.charAt(0) < '0' || path.charAt(0) > '9') {
            out.add(String.valueOf(path.charAt(0)));
            path = path.substring(1);
        }

        // The lookbehind skips dots preceded by a backslash, so "a\.b.c" splits into "a\.b" and
        // "c".
        String[] parts = path.split("(?<=[^\\\\])\\.");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            // Parts made only of digits become Integer, so later code treats them as list or text
            // indices.
            if (part.matches("^\\d+$")) {
                out.add(Integer.parseInt(part));
            } else {
                // Unescape dots inside the key
                out.add(part.replaceAll("\\\\\\.", "."));
            }
        }
        return out;
    }

    /**
     * Walks every key but the last with a non-safe getByPath, then writes the last key into the
     * container it reaches; a text container is replaced by the changed text. The result is always
     * false.
     */
    public static boolean setByPath(Object arrayOrMap, Object value, List path) {
        // With several keys, the container of the last key is reached first, and the write then
        // recurses with one key.
        if (path.size() > 1) {
            List head = path.subList(0, path.size() - 1);
            Object container = getByPath(arrayOrMap, head, false);
            // Text cannot be changed in place, so the edited copy is written back at the head
            // path, one level up.
            if (container instanceof String) {
                return setByPath(arrayOrMap, editText((String) container, path.get(path.size() - 1), value, false), head);
            }
            return setByPath(container, value, path.subList(path.size() - 1, path.size()));
        }

        Object item = path.get(0);

        if (arrayOrMap instanceof List) {
            // If array, key must be a number between 0 - n.
            if (item instanceof String && ((String) item).matches("^\\d+$")) {
                item = Integer.parseInt((String) item);
            }

            // The index must already exist in the list. Digit-only strings count as indices, and
            // anything else throws.
            if (!(item instanceof Number) || (((Number) item).intValue() >= ((List) arrayOrMap).size())) {
                throw new IndexOutOfBoundsException();
            }

            int position = ((Number) item).intValue();
            if (((List) arrayOrMap).size() + MAX_GAP <= position) {
                ((List) arrayOrMap).addAll(Arrays.asList(new Object[position - ((List) arrayOrMap).size() + 1]));
            }
            ((List) arrayOrMap).set(((Number) item).intValue(), value);
        } else if (arrayOrMap instanceof Map) {
            // Keys are stringified, so Integer 7 and "7" address the same map entry.
            String key = item instanceof String ? (String) item : item.toString();
            ((Map) arrayOrMap).put(key, value);
        } else if (arrayOrMap instanceof String) {
            // If array, key must be a number between 0 - n.
            if (item instanceof String && ((String) item).matches("^\\d+$")) {
                item = Integer.parseInt((String) item);
            }

            if (!(item instanceof Number)) {
                throw new IndexOutOfBoundsException();
            }

            int index = ((Number) item).intValue();
            String replace = "";

            if (value instanceof Number) {
                replace = "" + ((Number) value).intValue();
            } else {
                replace = value.toString();
            }

            String output = ((String) arrayOrMap).substring(0, index);
            output += ((String) arrayOrMap).substring(replace.length() + index);
        } else if (arrayOrMap instanceof BeanPropertySetter) {
            // Bean-like targets receive the write through setProperty, with the value passed first
            // and the key second.
            String key = item instanceof String ? (String) item : item.toString();
            ((BeanPropertySetter) arrayOrMap).setProperty(value, key);
        }
        return false;
    }

    // With safe set, an index past the end yields null instead of throwing
    public static Object getByPath(Object arrayOrMap, List path, boolean safe) {
        // Consumes the first key, then recurses on the rest with the same safe flag.
        Object item = path.get(0);

        Object obj = null;
        // For null or any other type, obj stays null and later keys pass through null. A broken
        // chain therefore yields null rather than throwing.
        if (arrayOrMap instanceof List) {
            // If array, key must be a number between 0 - n.
            if (item instanceof String && ((String) item).matches("^\\d+$")) {
                item = Integer.parseInt((String) item);
            }
            if (!(item instanceof Number)) {
                throw new IndexOutOfBoundsException();
            }
            // Without safe, List.get itself throws for an index out of range.
            if (!safe || (((Number) item).intValue() < ((List) arrayOrMap).size())) {
                obj = ((List) arrayOrMap).get(((Number) item).intValue());
            }
        } else if (arrayOrMap instanceof Map) {
            String key = item instanceof String ? (String) item : item.toString();
            obj = ((Map) arrayOrMap).get(key);
        } else if (arrayOrMap instanceof String) {
            // If array, key must be a number between 0 - n.
            if (item instanceof String && ((String) item).matches("^\\d+$")) {
                item = Integer.parseInt((String) item);
            }
            // Only Integer is accepted here, so a Long index into text throws even though lists
            // accept any Number.
            if (!(item instanceof Integer)) {
                throw new IndexOutOfBoundsException();
            }
            if (!safe || (((Number) item).intValue() < ((String) arrayOrMap).length())) {
                // Text yields the character code as an Integer, for example index 1 of "AB" gives
                // 66.
                obj = (int)((String) arrayOrMap).charAt(((Number) item).intValue());
            }
        } else if (arrayOrMap instanceof BeanPropertySetter) {
            String key = item instanceof String ? (String) item : item.toString();
            Method m = null;
            try {
                // The getter name is "get" plus the capitalised key, so key "name" calls
                // getName().
                m = arrayOrMap.getClass().getMethod("get" + key.substring(0, 1).toUpperCase() + key.substring(1));
            } catch (NoSuchMethodException e) {
            } catch (SecurityException e) {
            }
            if (m == null) {
                throw new IndexOutOfBoundsException();
            }
            try {
                obj = m.invoke(arrayOrMap);

                if (obj instanceof Boolean) {
                    // Booleans become Long 1 or 0 so that compareOperands can compare them with
                    // other integral values.
                    obj = ((Boolean)obj) ? Long.valueOf(1) : Long.valueOf(0);
                }
            } catch (IllegalAccessException e) {
                // Every reflection failure is reported as IndexOutOfBoundsException, the same
                // signal a bad index gives.
                throw new IndexOutOfBoundsException();
            } catch (IllegalArgumentException e) {
                throw new IndexOutOfBoundsException();
            } catch (InvocationTargetException e) {
                throw new IndexOutOfBoundsException();
            }
        }
        if (path.size() > 1) {
            return getByPath(obj, path.subList(1, path.size()), safe);
        }

        return obj;
    }

    /**
     * Mirrors setByPath. A character removed from a text container is stored back as the shortened
     * copy at the head path.
     */
    public static boolean removeByPath(Object arrayOrMap, List path) {
        if (path.size() > 1) {
            List head = path.subList(0, path.size() - 1);
            Object container = getByPath(arrayOrMap, head, false);
            if (container instanceof String) {
                return setByPath(arrayOrMap, editText((String) container, path.get(path.size() - 1), null, true), head);
            }
            return removeByPath(container, path.subList(path.size() - 1, path.size()));
        }

        Object item = path.get(0);

        if (arrayOrMap instanceof List) {
            // If array, key must be a number between 0 - n.
            if (item instanceof String && ((String) item).matches("^\\d+$")) {
                item = Integer.parseInt((String) item);
            }

            if (!(item instanceof Number) || (((Number) item).intValue() >= ((List) arrayOrMap).size())) {
                throw new IndexOutOfBoundsException();
            }

            int index = ((Number) item).intValue();
            if (index < ((List) arrayOrMap).size()) {
                ((List) arrayOrMap).set(index, null);
            }

            // Trailing nulls are trimmed after the slot is cleared. For example, [a, b, null, c]
            // with index 3 removed becomes [a, b], so only interior removals leave null gaps.
            while(((List) arrayOrMap).size() > 0 && ((List) arrayOrMap).get(((List) arrayOrMap).size() - 1) == null) {
                ((List) arrayOrMap).remove(((List) arrayOrMap).size() - 1);
            }

        } else if (arrayOrMap instanceof Map) {
            String key = item instanceof String ? (String) item : item.toString();
            ((Map) arrayOrMap).remove(key);
        } else if (arrayOrMap instanceof String) {
            // If array, key must be a number between 0 - n.
            if (item instanceof String && ((String) item).matches("^\\d+$")) {
                item = Integer.parseInt((String) item);
            }

            if (!(item instanceof Number)) {
                throw new IndexOutOfBoundsException();
            }

            int index = ((Number) item).intValue();
            String output = ((String) arrayOrMap).substring(0, index);
            output += ((String) arrayOrMap).substring(index + 1);
        } else if (arrayOrMap instanceof BeanPropertySetter) {
            // Removal from a bean is expressed as setting the property to null.
            String key = item instanceof String ? (String) item : item.toString();
            ((BeanPropertySetter) arrayOrMap).setProperty(null, key);
        }
        return false;
    }

    /**
     * Path operands are read from the top frame in safe mode, so a missing index compares as null.
     */
    public final int compareOperands(boolean checkClass, String commandName, Object operand1, Object operand2) {
        if (operand1 instanceof Path2) {
            ArrayList o = parsePath((Path2) operand1);
            operand1 = resolve(this.frameLists.size() - 1, o, true);
        }
        if (operand2 instanceof Path2) {
            ArrayList o = parsePath((Path2) operand2);
            operand2 = resolve(this.frameLists.size() - 1, o, true);
        }

        // Numbers are widened so that equal-class comparison works: Integer becomes Long, Float
        // becomes Double, and a Long/Double mix becomes two Doubles. For example, Integer 3
        // against Float 2.5 ends as 3.0 against 2.5, which is positive.
        if (operand1 instanceof Number && operand2 instanceof Number) {
            if (operand1 instanceof Integer) {
                operand1 = new Long(((Number)operand1).longValue());
            }
            if (operand2 instanceof Integer) {
                operand2 = new Long(((Number)operand2).longValue());
            }

            if (operand1 instanceof Float) {
                operand1 = new Double(((Float)operand1).doubleValue());
            }
            if (operand2 instanceof Float) {
                operand2 = new Double(((Float)operand2).doubleValue());
            }

            if ((operand1 instanceof Double && operand2 instanceof Long) || (operand1 instanceof Long && operand2 instanceof Double)) {
                operand1 = ((Number)operand1).doubleValue();
                operand2 = ((Number)operand2).doubleValue();
            }
        }

        // Without checkClass, both operands must be non-null to reach compareTo.
        if (checkClass || (operand1 != null && operand2 != null)) {
            if (operand1.getClass().equals(operand2.getClass())) {
                if (!(operand1 instanceof Comparable)) {
                    throw new IllegalArgumentException((String.valueOf("command: " + commandName) + " compare arguments from type '" + operand1.getClass().getName() + "' not impements the Comparable interface!"));
                }

                return ((Comparable)operand1).compareTo(operand2);
            } else if (checkClass) {
                throw new IllegalArgumentException((String.valueOf("command: " + commandName) + " compare arguments not from the same type"));
            }
        } else if (operand1 == null && operand2 == null) {
            return 0;
        }

        // A single null, or differing classes without checkClass, falls through to -1, so it
        // orders as less.
        return -1;
    }

    /**
     * start is the instruction position at which the new frame begins executing.
     */
    public final void pushFrame(int start, String commandName) {
        ArrayList frameList = new ArrayList();
        frameLists.add(frameList);
        ArrayList paramsList = new ArrayList();
        paramLists.add(paramsList);
        commandNames.add(commandName);
        frameIndices.add(start);
    }

    public final Object[] currentCommand() {
        // Returns null when there are no frames or the top frame's name has no entry.
        String name = this.commandNames.isEmpty() ? (String) null : this.commandNames.get(this.commandNames.size() - 1);
        return !this.commands.containsKey(name) ? null : this.commands.get(name);
    }

    public final int currentIndex() {
        // -1 signals an empty frame stack.
        return this.frameIndices.isEmpty() ? -1 : this.frameIndices.get(this.frameIndices.size() - 1);
    }

    /**
     * The list element at o.get(1) must be an Integer index. Any further keys are walked by
     * getByPath with the same safe flag.
     */
    public final Object resolve(int frame, ArrayList o, boolean safeCheck) {
        List l;

        String scope = (String) o.get(0);
        if (scope.equals("L")) {
            l = frameLists.get(frame);
        } else if (scope.equals("P")) {
            l = paramLists.get(frame);
        } else if (scope.equals("S")) {
            l = symbols;
        } else {
            throw new IndexOutOfBoundsException(o.toString());
        }

        // In safe mode, an index past the end of the scope list yields null instead of throwing.
        if (safeCheck && ((Integer)o.get(1) >= l.size())) {
            return null;
        }

        Object obj = l.get((Integer)o.get(1));

        if (o.size() > 2) {
            return getByPath(obj, o.subList(2, o.size()), safeCheck);
        } else {
            return obj;
        }
    }

    /**
     * Reads from the top frame without safe checks, so an out-of-range index throws.
     */
    public final Object lookup(Path2 path) {
        ArrayList o = parsePath(path);
        return resolve(frameLists.size() - 1, o, false);
    }

    /**
     * With no frames, this does nothing.
     */
    public final void advanceIndex(int delta) {
        if (frameIndices.isEmpty()) {
            return;
        }
        int index = frameIndices.get(frameIndices.size() - 1);
        frameIndices.set(frameIndices.size() - 1, index + delta);
    }

    public final void popFrame() {
        // The bottom frame is never popped.
        if (commandNames.size() <= 1) {
            return;
        }
        int top = commandNames.size() - 1;
        // The calling instruction is found at the caller's current position in the caller's
        // command array. Write-back must happen before the top frame is removed, because the
        // parameter values live in that frame.
        Object[] oldInstructions = commands.get(commandNames.get(top - 1));
        Object[] realOldCommand = Instructions.unpack((Object[])oldInstructions[frameIndices.get(top - 1)]);
        // Copy parameters bound to paths back into the calling frame
        for (int i = 1; i < realOldCommand.length; i++) {
            if (realOldCommand[i] instanceof Path2) {
                // Argument i of the call corresponds to parameter i - 1 of the returning frame,
                // because element 0 of the unpacked instruction is skipped.
                Object value = paramLists.get(top).get(i - 1);
                assignAt(parsePath((Path2) realOldCommand[i]), value, top - 1);
            }
        }
        // The four parallel entries are removed together to keep their lengths equal.
        commandNames.remove(top);
        frameIndices.remove(top);
        frameLists.remove(top);
        paramLists.remove(top);
        // Moves the caller's position past the call instruction it was paused on.
        advanceIndex(1);
    }

    /**
     * A digit-only key is accepted as the index, as in the path methods.
     */
    private static String editText(String text, Object item, Object value, boolean remove) {
        if (item instanceof String && ((String) item).matches("^\\d+$")) {
            item = Integer.parseInt((String) item);
        }
        if (!(item instanceof Number)) {
            throw new IndexOutOfBoundsException();
        }
        int index = ((Number) item).intValue();
        if (remove) {
            // Removal drops one character, so "hello" with index 1 becomes "hllo".
            return text.substring(0, index) + text.substring(index + 1);
        }
        String replace = value instanceof Number ? "" + ((Number) value).intValue() : value.toString();
        // Overwrites as many characters as the replacement has rather than inserting, and numbers
        // are cut to intValue. For example, "hello" at index 1 with 42 gives "h42lo".
        return text.substring(0, index) + replace + text.substring(replace.length() + index);
    }

    /**
     * Both this method and assign write into the top frame.
     */
    public final void setPath(Path2 path, Object value) {
        ArrayList o = parsePath(path);
        assignAt(o, value, frameLists.size() - 1);
    }

    public final void assign(ArrayList o, Object value) {
        assignAt(o, value, frameLists.size() - 1);
    }

    /**
     * Returns true for a direct slot write. A nested write returns setByPath's result.
     */
    public final boolean assignAt(ArrayList o, Object value, int frame) {
        List l;

        String scope = (String) o.get(0);
        if (scope.equals("L")) {
            l = frameLists.get(frame);
        } else if (scope.equals("P")) {
            l = paramLists.get(frame);
        } else if (scope.equals("S")) {
            l = symbols;
        } else {
            throw new IndexOutOfBoundsException(o.toString());
        }

        int index = (Integer)o.get(1);

        if (o.size() > 2) {
            // The sublist starts at the index, so setByPath treats the scope list as the outer
            // container.
            return setByPath(l, value, o.subList(1, o.size()));
        } else {
            // Writing at the current size appends the value, and a smaller index overwrites.
            if (l.size() == index) {
                l.add(value);
            } else if (l.size() > index) {
                l.set(index, value);
            } else if (l.size() + MAX_GAP <= index) {
                throw new IndexOutOfBoundsException();
            } else {
                // For example, size 3 with index 5 adds 5 - 3 + 1 = 3 nulls, giving size 6, and
                // then sets slot 5.
                l.addAll(Arrays.asList(new Object[index - l.size() + 1]));
                l.set(index, value);
            }
            return true;
        }
    }
}
