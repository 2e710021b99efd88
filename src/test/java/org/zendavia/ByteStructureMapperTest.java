/*
 * Checks that the byte mapper round-trips a subclass with inherited and private final fields,
 * leaves ignored fields at default, and throws RuntimeException on empty input or an unmappable
 * field value.
 */
package org.zendavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.zendavia.annotations.Structure;
import org.zendavia.annotations.StructureComponent;

public class ByteStructureMapperTest {
    static class Base implements Structure {
        String inherited;
    }

    static class Sample extends Base {
        String name;
        private final long id;
        int count;
        /**
         * The tag does not stop the field from round-tripping; the test expects its value back.
         */
        @StructureComponent(tag = "kept")
        String tagged;
        @StructureComponent(ignore = true)
        String secret;
        Object payload;

        Sample(long id) {
            this.id = id;
        }
    }

    private final StructureMapper<Byte[]> mapper = StructureMapper.createNewByteMapper();

    @Test
    public void roundTripKeepsFieldsAndLeavesIgnoredOnesAtDefault() throws Exception {
        Sample sample = new Sample(42L);
        sample.name = "name";
        sample.count = 7;
        sample.tagged = "tagged";
        sample.secret = "secret";
        sample.inherited = "inherited";

        Sample back = mapper.from(mapper.to(sample));

        assertEquals("name", back.name);
        assertEquals(42L, back.id);
        assertEquals(7, back.count);
        assertEquals("tagged", back.tagged);
        // secret was set before mapping, so null here shows the ignored field was not restored.
        assertNull(back.secret);
        assertEquals("inherited", back.inherited);
    }

    @Test(expected = RuntimeException.class)
    public void fromRejectsBytesThatAreNoSerializedObject() throws Exception {
        // An empty array holds no object, so from is expected to throw.
        mapper.from(new Byte[0]);
    }

    @Test(expected = RuntimeException.class)
    public void toRejectsFieldValueThatIsNotSerializable() {
        Sample sample = new Sample(1L);
        // A bare Object here is expected to fail; the round-trip test leaves payload null.
        sample.payload = new Object();
        mapper.to(sample);
    }
}
