package app.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An integer property writes the value given to setValue into the instance. */
public class IntegerPropertyTest {

    @Test
    public void setValueWritesTheInteger() {
        int[] holder = new int[1];
        IntegerProperty<int[]> first = new IntegerProperty<int[]>("first") {
            public void setInteger(int[] instance, int value) {
                instance[0] = value;
            }

            @Override
            public Integer getValue(int[] instance) {
                return instance[0];
            }
        };
        first.setValue(holder, 5);
        assertEquals(Integer.valueOf(5), first.getValue(holder));
    }
}
