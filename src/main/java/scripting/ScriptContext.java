/*
 * Holds the run-time state of a script interpreter: a call stack made of four parallel lists
 * (locals, params, callNames, positions) plus a globals list shared by all frames. Property path
 * strings are split by toSegments into a scope letter, a slot index and further keys or indexes.
 * resolveSegments and storeAt pick the scope list for a frame depth and then hand the remaining
 * segments to getPath, setPath or removePath. Those walk nested Lists, Maps, Strings and
 * CloudModel objects. pushFrame and popFrame grow and shrink the four stack lists together, so
 * their sizes stay equal.
 */
package scripting;

import app.pathing.Instructions;
import cloud.CloudModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ScriptContext {
	@SuppressWarnings("unused")
	public Map<String, Object> context;
	
	/**
	 * Maps a call name to its instruction array; it is null after the no-argument constructor, so
	 * currentBlock and popFrame need it set first.
	 */
	public Map<String,Object[]> blocks = null;
	/**
	 * One entry per frame, each itself a List of local slots; the top frame is at index size-1,
	 * and the "L" scope reads it by depth.
	 */
	public final ArrayList locals = new ArrayList();
	/**
	 * Parameter lists, one per frame, kept parallel to locals; popFrame copies them back into the
	 * caller's frame.
	 */
	public final ArrayList params = new ArrayList();

	/**
	 * The "S" scope, shared by every frame whatever the depth.
	 */
	public List<Object> globals = new ArrayList<Object>();
	/**
	 * Call name per frame, used as the key into blocks.
	 */
	public final ArrayList callNames = new ArrayList();

	/**
	 * Current instruction index per frame; the last entry belongs to the running frame.
	 */
	public final ArrayList positions = new ArrayList();

	public Object value = null;
		
	/**
	 * Expects a nonempty path and returns a scope letter (when the path starts with a non-digit),
	 * then Integers for all-digit parts and Strings for the rest, e.g. "S0.a\.b.1" gives [S, 0,
	 * a.b, 1].
	 */
	public static ArrayList toSegments(PropertyPath v1) {
		ArrayList list1 = new ArrayList();
		String str1 = v1.path;
		int i1 = 0;
		if(str1.charAt(i1) < '0' || str1.charAt(i1) > '9') {
			// starts with a scope letter (L, P or S)
			list1.add(String.valueOf(str1.charAt(i1))); str1 = str1.substring(1);
		} // end if
		// Splits only on dots not preceded by a backslash, so an escaped "\." stays inside one key
		// until it is unescaped below.
		String[] v4 = str1.split("(?<=[^\\\\])\\.");
		for(i1 = 0; i1 < v4.length; i1 += 1) {
			str1 = v4[i1];
			if(str1.matches("^\\d+$"))
				list1.add(Integer.parseInt(str1));
			else
				list1.add(str1.replaceAll("\\\\\\.", "."));
		} // end for
		return list1;
	} // end toSegments
	
	/**
	 * With several segments it first fetches the parent uncropped; a String parent cannot change
	 * in place, so the shortened text from editText is written back at the parent's path instead.
	 */
	public static boolean removePath(Object in1, List list1) {
		if(list1.size() > 1) {
			Object in2 = getPath(in1, list1.subList(0, list1.size() - 1), false);
			// a text is shortened by storing the new text in its container
			if(in2 instanceof String)
				return setPath(in1, editText((String)in2, list1.get(list1.size() - 1), null, true), list1.subList(0, list1.size() - 1));
			// For a non-text parent, removal recurses with just the last segment applied to that
			// parent.
			return removePath(in2, list1.subList(list1.size() - 1, list1.size()));
		} // end if
		// else
		Object v1 = list1.get(0);
		// A digit string counts as an index too, so "1" and 1 reach the same list element.
		if(in1 instanceof List) {
			Number number1 = v1 instanceof String && ((String)v1).matches("^\\d+$") ? Integer.parseInt((String)v1) : null;
			number1 = (v1 instanceof Number) ? (Number)v1 : number1;
			if(number1 == null || number1.intValue() >= ((List)in1).size())
				throw new IndexOutOfBoundsException();
			
			// The element is nulled and trailing nulls are then trimmed, e.g. [a,null,c] with
			// index 2 becomes [a,null,null] and then [a].
			if(number1.intValue() < ((List)in1).size()) ((List)in1).set(number1.intValue(), null);
			// drop trailing null elements
			while(((List)in1).size() > 0 && ((List)in1).get(((List)in1).size() - 1) == null) ((List)in1).remove(((List)in1).size() - 1);
		} else if(in1 instanceof Map) {
			// Map keys are always used as strings, so segment 3 removes key "3".
			v1 = (v1 instanceof String) ? v1 : v1.toString();
			((Map)in1).remove((String)v1);
		} else if(in1 instanceof String) {
			Number number2 = (v1 instanceof String && ((String)v1).matches("^\\d+$")) ? Integer.parseInt((String)v1) : null;
			number2 = (v1 instanceof Number) ? (Number)v1 : number2;
			if(number2 == null) throw new IndexOutOfBoundsException();
			
			String str1 = ((String)in1).substring(0, number2.intValue());
			str1 += ((String)in1).substring(number2.intValue() + 1);
		} else if(in1 instanceof CloudModel) {
			// A CloudModel property is removed by setting it to null through setProperty.
			v1 = (v1 instanceof String) ? v1 : v1.toString();
			((CloudModel)in1).setProperty(null, (String)v1);
		}
		return false; 
	} // end removePath

	/**
	 * Resolves the first segment on in1 and recurses on the rest; when cropped is true, an index
	 * past the end gives null instead of throwing, and a null value along the way stays null to
	 * the end.
	 */
	public static Object getPath(Object in1, List list1, boolean cropped) {
		Object v2;
		Object v1 = list1.get(0);
		if(in1 instanceof List) {
			Number number1 = v1 instanceof String && ((String)v1).matches("^\\d+$") ? Integer.parseInt((String)v1) : null;
			number1 = (v1 instanceof Number) ? (Number)v1 : number1;
			if(number1 == null)
				throw new IndexOutOfBoundsException();
			// Without cropping, List.get throws for an index past the end.
			v2 = !cropped || number1.intValue() < ((List)in1).size() ? ((List)in1).get(number1.intValue()) : null;
		} else if(in1 instanceof Map) {
			v1 = (v1 instanceof String) ? v1 : v1.toString();
			v2 = ((Map)in1).get((String)v1);
		} else if(in1 instanceof String) {
			Number number2 = (v1 instanceof String && ((String)v1).matches("^\\d+$")) ? Integer.parseInt((String)v1) : null;
			// Only Integer (or digit string) indexes are accepted for text; a Long index fails the
			// check below.
			number2 = (v1 instanceof Integer) ? (Integer)v1 : number2;
			if(!(number2 instanceof Integer))
				throw new IndexOutOfBoundsException();
			// A text yields the char code at the index as an Integer, e.g. "abc" with index 1
			// gives 98.
			v2 = !cropped || number2.intValue() < ((String)in1).length() ? Integer.valueOf(((String)in1).charAt(number2.intValue())) : null;
		} else if(in1 instanceof CloudModel) {
			v1 = (v1 instanceof String) ? v1 : v1.toString();
			String name1 = (String)v1;
			Method method1 = null;
			try {
				// A property name maps to a getter by capitalising its first letter, e.g. "speed"
				// calls getSpeed().
				method1 = in1.getClass().getMethod("get" + name1
							.substring(0, 1).toUpperCase() + name1.substring(1));
			} catch (NoSuchMethodException | SecurityException e) {
				// treated as a missing property below
			}
			if(method1 == null)
				throw new IndexOutOfBoundsException();
			try {
				v2 = method1.invoke(in1);
			    // Boolean getter results become 1L or 0L.
			    v2 = v2 instanceof Boolean ? ((Boolean)v2 ? 1L : 0L) : v2;
			} catch (IllegalAccessException e) {
				throw new IndexOutOfBoundsException();
			} catch (IllegalArgumentException e) {
				throw new IndexOutOfBoundsException();
			} catch (InvocationTargetException e) {
				throw new IndexOutOfBoundsException();
			}
		} else if(in1 instanceof Double) {
			// double not supported ...
			v2 = null;
		} else
			v2 = null;
		// Double and any other type resolve to null at this step.
		if(list1.size() > 1)
			return getPath(v2, list1.subList(1, list1.size()), cropped);
		else
			return v2;
	} // end getPath

	/**
	 * Mirrors removePath: multi-segment paths fetch the parent uncropped and either rewrite a
	 * String parent through editText or recurse on the parent with the last segment.
	 */
	public static boolean setPath(Object in1, Object v1, List list1) {
		if(list1.size() > 1) {
			Object in2 = getPath(in1, list1.subList(0, list1.size() - 1), false);
			// a text is changed by storing the new text in its container
			if(in2 instanceof String)
				return setPath(in1, editText((String)in2, list1.get(list1.size() - 1), v1, false), list1.subList(0, list1.size() - 1));
			return setPath(in2, v1, list1.subList(list1.size() - 1, list1.size()));
		} // end if
		// else
		Object v2 = list1.get(0);
		if(in1 instanceof List) {
			Number number1 = v2 instanceof String && ((String)v2).matches("^\\d+$") ? Integer.parseInt((String)v2) : null;
			number1 = (v2 instanceof Number) ? (Number)v2 : number1;
			// Only existing list slots can be replaced; an index at or past the size throws here.
			if(number1 == null || number1.intValue() >= ((List)in1).size())
				throw new IndexOutOfBoundsException();
			
			if(number1.intValue() < ((List)in1).size()) { 
				if(number1.intValue() >= ((List)in1).size()) ((List)in1).addAll(Arrays.asList(new Object[number1.intValue() - ((List)in1).size() + 1]));
				((List)in1).set(number1.intValue(), v1);
			}
		} else if(in1 instanceof Map) {
			// Map values are stored under the string form of the segment, adding or replacing the
			// key.
			v2 = (v2 instanceof String) ? v2 : v2.toString();
			((Map)in1).put((String)v2, v1);
		} else if(in1 instanceof String) {
			Number number2 = (v2 instanceof String && ((String)v2).matches("^\\d+$")) ? Integer.parseInt((String)v2) : null;
			number2 = (v2 instanceof Number) ? (Number)v2 : number2;
			if(number2 == null)
				throw new IndexOutOfBoundsException();
			
			int n1 = number2.intValue();
			String str1 = v1 instanceof Number ? "" + ((Number)v1).intValue() : v1.toString();
			String str2 = ((String)in1).substring(0, n1);
			str2 += ((String)in1).substring(n1 + str1.length());
		} else if(in1 instanceof CloudModel) {
			// CloudModel properties are written through setProperty with the value and the
			// property name.
			v2 = (v2 instanceof String) ? v2 : v2.toString();
			((CloudModel)in1).setProperty(v1, (String)v2);
		} else if(in1 instanceof Double) {
			// double not supported ...
		}
		return false; 
	} // end setPath

	/**
	 * The index may be a Number or a digit string; remove drops one char, e.g. "abcd" at 1 gives
	 * "acd".
	 */
	private static String editText(String in1, Object v2, Object v1, boolean remove) {
		Number number2 = (v2 instanceof String && ((String)v2).matches("^\\d+$")) ? Integer.parseInt((String)v2) : null;
		number2 = (v2 instanceof Number) ? (Number)v2 : number2;
		if(number2 == null) throw new IndexOutOfBoundsException();
		int n1 = number2.intValue();
		if(remove) return in1.substring(0, n1) + in1.substring(n1 + 1);
		String str1 = v1 instanceof Number ? "" + ((Number)v1).intValue() : v1.toString();
		// Overwrites rather than inserts, e.g. "abcd" at 1 with "xy" gives "axyd" and with 7 gives
		// "a7cd"; a replacement running past the end throws.
		return in1.substring(0, n1) + str1 + in1.substring(n1 + str1.length());
	} // end editText

	public ScriptContext() {
	} // end new

	/**
	 * Keeps the given references directly, so changes to the globals list are seen by the caller.
	 */
	public ScriptContext(Map<String,Object[]> blocks, List<Object> globals, Map<String,Object> context) {
		this();
		this.blocks = blocks;
		this.globals = globals;
		this.context = context;
	} // end new
	
	/**
	 * PropertyPath arguments are read from the top frame with cropping, so a missing slot compares
	 * as null.
	 */
	public final int compareValues(boolean not1, String command1, Object v1, Object v2) {
		v1 = (v1 instanceof PropertyPath) ? 
				resolveSegments(toSegments(((PropertyPath)v1)), ((List)locals).size() - 1, true) : v1;
		v2 = (v2 instanceof PropertyPath) ? 
				resolveSegments(toSegments(((PropertyPath)v2)), ((List)locals).size() - 1, true) : v2;
		// Numbers are widened so mixed types can compare: Integer to Long, Float to Double, and
		// Long against Double both to double, e.g. Integer 3 against Float 2.5 becomes 3.0 against
		// 2.5 and gives 1. Other Number types such as Short keep their class.
		if(v1 instanceof Number && v2 instanceof Number) {
			v1 = (v1 instanceof Integer) ? (Long)(((Number)v1).longValue()) : v1;
			v2 = (v2 instanceof Integer) ? (Long)(((Number)v2).longValue()) : v2;
			v1 = (v1 instanceof Float) ? (Double)(((Float)v1).doubleValue()) : v1;
			v2 = (v2 instanceof Float) ? (Double)(((Float)v2).doubleValue()) : v2;
			if((v1 instanceof Double && v2 instanceof Long) ||
					(v1 instanceof Long && v2 instanceof Double)) {
				v1 = ((Number)v1).doubleValue();
				v2 = ((Number)v2).doubleValue();
			}
		} // end if
		// When not1 is false, null operands compare as 0 only if both are null.
		if(!not1 && (v1 == null || v2 == null)) {
			if(v1 == null && v2 == null)
				return 0;
			// else
			return -1; // only ==
		} // end if
		// else
		if(!v1.getClass().equals(v2.getClass())) {
			// For not1 a type mismatch is an error; otherwise it only signals inequality.
			if(not1)
				throw new IllegalArgumentException("command: " + command1 + 
						" compare arguments not from the same type");
			else return -1; // only ==
		} // end if
		// Same-class values must be Comparable so compareTo can order them.
		if(!(v1 instanceof Comparable))
			throw new IllegalArgumentException("command: " + command1 + " compare arguments from type '" + 
					v1.getClass().getName() + "' not impements the Comparable interface!");
		// else
		return ((Comparable)v1).compareTo(v2);
	} // end compareValues

	/**
	 * Does nothing when no frame exists.
	 */
	public final void advancePosition(int jump) {
		if(positions.isEmpty()) return;
		Integer i1 = (Integer)positions.get(positions.size() - 1);
		positions.set(positions.size() - 1, i1 + jump);
	} // end advancePosition

	/**
	 * Reads from the top frame, uncropped, so an out-of-range slot throws.
	 */
	public final Object getValue(PropertyPath v1) {
		return resolveSegments(toSegments(v1), ((List)locals).size() - 1, false);
	} // end getValue

	public final void setValue(PropertyPath v1, Object v2) {
		storeAt(toSegments(v1), v2, ((List)locals).size() - 1);
	} // end setValue

	public final void setSegments(ArrayList segments, Object v2) {
		storeAt(segments, v2, ((List)locals).size() - 1);
	} // end setSegments

	/**
	 * The first segment must be L, P or S and the second an Integer slot index; depth selects the
	 * frame for L and P only.
	 */
	public final boolean storeAt(ArrayList segments, Object value2, int depth) {
		List list2 = null;
		String str1 = (String)segments.get(0);
		if(str1.equals("L"))
			list2 = (List)locals.get(depth);
		else if(str1.equals("P"))
			list2 = (List)params.get(depth);
		else if(str1.equals("S"))
			list2 = globals;
		else throw new IndexOutOfBoundsException(segments.toString());

		Integer number1 = (Integer)segments.get(1);
		// Two segments write the slot directly: an index equal to the size appends, and a smaller
		// index replaces.
		if(segments.size() <= 2) {
			if(list2.size() == number1)
				list2.add(value2);
			else if(list2.size() > number1)
				list2.set((int)number1, value2);
			else {
				// A larger index fills the gap with nulls only if it is below size+32, e.g. size 3
				// and index 10 add 8 nulls and then set slot 10, while index 35 throws.
				if(list2.size() + 32 <= number1.intValue())
					throw new IndexOutOfBoundsException();
				else { // limit to 32 elements for one time growth of an array ...

					list2.addAll(Arrays.asList(new Object[number1.intValue() - list2.size() + 1]));
					list2.set((int)number1, value2);
				} // end if
			} // end if
			return true;
		} // end if
		// else
		return setPath(list2, value2, segments.subList(1, segments.size()));
	} // end storeAt

	/**
	 * Same scope rules as storeAt; with cropped true a slot past the end gives null before any
	 * deeper lookup.
	 */
	public final Object resolveSegments(ArrayList segments, int depth, boolean cropped) {
		List list2 = null;
		String str1 = (String)segments.get(0);
		if(str1.equals("L"))
			list2 = (List)locals.get(depth);
		else if(str1.equals("P"))
			list2 = (List)params.get(depth);
		else if(str1.equals("S"))
			list2 = globals;
		else throw new IndexOutOfBoundsException(segments.toString());

		Integer number1 = (Integer)segments.get(1);
		if(cropped && number1 >= list2.size()) return null;
		Object number2 = list2.get((int)number1);
		if(segments.size() > 2)
			return getPath(number2, segments.subList(2, segments.size()), cropped);
		// else
		return number2;
	} // end resolveSegments

	/**
	 * Returns -1 when no frame has been pushed.
	 */
	public final int currentPosition() {
		if(positions.isEmpty()) return -1;
		return (Integer)positions.get(positions.size() - 1);
	} // end currentPosition

	/**
	 * Looks up the running frame's block by its call name, giving null when no block is stored for
	 * it.
	 */
	public final Object[] currentBlock() {
		String str1 = callNames.isEmpty() ? null : 
			(String)callNames.get(callNames.size() - 1);
		return blocks.containsKey(str1) ? blocks.get(str1) : null;
	} // end currentBlock

	/**
	 * All four stack lists grow together, and the new frame starts at retPoint.
	 */
	public final void pushFrame(int retPoint, String callName) {
		locals.add(new ArrayList());
		params.add(new ArrayList());
		callNames.add(callName);
		positions.add(retPoint);
	} // end pushFrame

    /**
     * Only runs when a caller frame exists, so the bottom frame is never popped.
     */
    public final void popFrame() {
    	if(callNames.size() > 1) {
    		// Fetches the caller's instruction at the caller's position, which is the call that
    		// created this frame.
    		Object v1 = blocks.get(callNames.get(callNames.size() - 1 - 1))
    			[(int)positions.get(callNames.size() - 2)];
    		v1 = Instructions.unpack((Object[])v1);
    		// Element 0 is skipped; each later element that is a PropertyPath gets the callee's
    		// matching parameter (index i1-1) written back, so path arguments act as outputs.
    		for(int i1 = 1; i1 < ((Object[])v1).length; i1 += 1) {
                if(((Object[])v1)[i1] instanceof PropertyPath) {
        			// Write-back must happen before the frame is removed, because it reads the
        			// callee's params and stores at the caller's depth, size-2.
        			Object value1 = ((List)params.get(params.size() - 1 - 0)).get(i1 - 1);
        			// write the argument back into the caller's frame
        			storeAt(toSegments((PropertyPath)((Object[])v1)[i1]), value1, callNames.size() - 2);
                } // end if
    		} // end for
    		// The four lists shrink together so they stay parallel.
    		callNames.remove(callNames.size() - 1 - 0);
    		positions.remove(positions.size() - 1 - 0);
    		locals.remove(locals.size() - 1 - 0);
    		params.remove(params.size() - 1 - 0);
    		// Moves the caller past its call instruction.
    		advancePosition(1);
    	} // end if
	} // end popFrame

} // end ScriptContext
