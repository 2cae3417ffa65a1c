// Stand-in for Minecraft's Random (class_5819), backed by java.util.Random.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return seeded(new java.util.Random().nextLong());
    }

    static class_5819 seeded(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return random.nextInt(bound); }
            public long method_43055() { return random.nextLong(); }
            public boolean method_43056() { return random.nextBoolean(); }
            public float method_43057() { return random.nextFloat(); }
            public double method_43058() { return random.nextDouble(); }
        };
    }

    int method_43048(int bound);

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();
}
