// Stand-in for Minecraft's MutableText (class_5250): a literal or a translation key with arguments, and formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, args);
        copy.formatting.addAll(formatting);
        return copy;
    }

    @Override
    public String getString() {
        if (args == null) return content;
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        // String.format accepts any Java specifier and throws on a bad one, unlike Minecraft's
        // translatable text, which handles only %s and %n$s.
        return String.format(class_2477.translate(content), values);
    }
}
