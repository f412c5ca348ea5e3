// Working replacement for the estar bizware RandomGenerator (written from its callers): the same
// generator as com.cyvario.bizware.util.RandomGenerator.
package com.estar.bizware.util;

public class RandomGenerator extends com.cyvario.bizware.util.RandomGenerator {

    public RandomGenerator(long seed) {
        super(seed);
    }
}
