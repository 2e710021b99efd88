package org.zendavia;

import org.zendavia.annotations.Structure;

public interface StructureMapper<T> {
    <O extends Structure> T to(O object);
    <O extends Structure> O from(T data) throws ClassNotFoundException;

    static StructureMapper<Byte[]> createNewByteMapper() {
        return new ByteStructureMapper();
    }
}
