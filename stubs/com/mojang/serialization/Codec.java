// Stand-in for Mojang's DataFixerUpper Codec: decodes a value from a gson JSON tree.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Supplier;

public interface Codec<A> {
    A decode(JsonElement json);

    static <A> Codec<A> unit(Supplier<A> value) {
        return json -> value.get();
    }
}
