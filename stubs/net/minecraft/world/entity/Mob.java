// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends Entity {
    public final GoalSelector goalSelector = new GoalSelector();
    private final LookControl lookControl = new LookControl();
    private final PathNavigation navigation = new PathNavigation(this);
    /**
     * Unlike Minecraft's Mob, this constructor never calls registerGoals.
     */
    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    public LookControl getLookControl() { return lookControl; }
    public PathNavigation getNavigation() { return navigation; }
    public int getMaxHeadXRot() { return 40; }
}
