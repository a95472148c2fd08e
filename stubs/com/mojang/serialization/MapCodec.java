// Stand-in for DataFixerUpper's com.mojang.serialization.MapCodec: nothing here encodes or decodes with it.
package com.mojang.serialization;

public class MapCodec<A> {
}
