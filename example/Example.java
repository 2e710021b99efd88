/*
 * Round-trips a User built from three command-line arguments through the byte mapper and prints
 * the byte count and the restored fields.
 */
import org.zendavia.StructureMapper;
import org.zendavia.annotations.Structure;
import org.zendavia.annotations.StructureComponent;

public class Example {
    static class User implements Structure {
        String name;
        int age;
        /**
         * Ignored, so expected back as null.
         */
        @StructureComponent(ignore = true)
        String password;
    }

    public static void main(String[] args) throws ClassNotFoundException {
        User user = new User();
        user.name = args[0];
        // Fewer than three arguments, or a non-integer second one, throw before any mapping.
        user.age = Integer.parseInt(args[1]);
        user.password = args[2];

        StructureMapper<Byte[]> mapper = StructureMapper.createNewByteMapper();
        Byte[] data = mapper.to(user);
        User back = mapper.from(data);
        System.out.println(data.length + " bytes");
        System.out.println("name=" + back.name + " age=" + back.age + " password=" + back.password);
    }
}
