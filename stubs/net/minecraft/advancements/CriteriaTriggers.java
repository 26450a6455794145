// Stand-in for Minecraft's CriteriaTriggers.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.FilledBucketTrigger;

public class CriteriaTriggers {
    public static final FilledBucketTrigger FILLED_BUCKET = new FilledBucketTrigger();
}
