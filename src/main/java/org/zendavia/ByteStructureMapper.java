package org.zendavia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.zendavia.annotations.Structure;
import org.zendavia.annotations.StructureComponent;

public final class ByteStructureMapper implements StructureMapper<Byte[]> {
    @Override
    public <O extends Structure> Byte[] to(O object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);

            // Fresh instance created without running a constructor; only non-ignored fields are copied onto it
            O rawObject = (O) Misc.getUnsafeInstance().allocateInstance(object.getClass());

            for (Field field : Stream.<Class<?>>iterate(object.getClass(), Objects::nonNull, Class::getSuperclass)
                    .flatMap(type -> Arrays.stream(type.getDeclaredFields())).toArray(Field[]::new)) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                boolean accessible = field.trySetAccessible();
                if (!field.isAnnotationPresent(StructureComponent.class)
                        || !field.getDeclaredAnnotationsByType(StructureComponent.class)[0].ignore()) {
                    try {
                        Field rawField = field.getDeclaringClass().getDeclaredField(field.getName());
                        if (accessible) {
                            rawField.setAccessible(true);
                        }
                        rawField.set(rawObject, field.get(object));
                    } catch (IllegalAccessException | NoSuchFieldException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            oos.writeObject(rawObject);
            oos.flush();
            final byte[] output = bos.toByteArray();
            return IntStream.range(0, output.length).mapToObj(i -> output[i]).toArray(Byte[]::new);
        } catch (IOException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public <O extends Structure> O from(Byte[] data) throws ClassNotFoundException {
        final byte[] byteArray = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            byteArray[i] = data[i];
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(byteArray);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            return (O) ois.readObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
