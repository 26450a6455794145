/*
 * Drives a fish that has love time and no breeding cooldown toward the nearest fish of the same
 * type in the same state. canUse picks the partner. tick then steers toward and looks at the
 * partner while counting courting ticks. Once the count reaches the adjusted delay with the pair
 * close enough, tick calls FishBreedingLogic.breed. stop clears the partner and the counter so the
 * next start begins fresh.
 */
package net.tallebex.fishbreeding.logic;

import java.util.EnumSet;
import java.util.List;

import net.tallebex.fishbreeding.init.ModAttachments;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.fish.AbstractFish;

public class FishBreedGoal extends Goal {
    private static final int COURTING_TICKS = 60; // 3 seconds
    /**
     * Squared so it can be compared with distanceToSqr; the pair must be closer than 3 blocks.
     */
    private static final double BREED_DISTANCE_SQR = 3.0 * 3.0;

    private final AbstractFish fish;
    private final double speed_modifier;
    private AbstractFish partner;
    private int courting_ticks;

    public FishBreedGoal(AbstractFish Fish, double Speed_Modifier) {
        this.fish = Fish;
        this.speed_modifier = Speed_Modifier;
        // The MOVE and LOOK flags keep other goals that need movement or looking from running
        // alongside this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (fish.getData(ModAttachments.LOVE_TIME) <= 0) {
            return false;
        }
        if (fish.getData(ModAttachments.BREED_COOLDOWN) > 0) {
            return false;
        }

        partner = find_partner();
        return partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        if (partner == null || !partner.isAlive()) {
            return false;
        }
        if (fish.getData(ModAttachments.LOVE_TIME) <= 0) {
            return false;
        }
        if (partner.getData(ModAttachments.LOVE_TIME) <= 0) {
            return false;
        }

        // Courting ends after 60 tick calls. tick checks against adjustedTickDelay(60), which is
        // never more than 60, so the breed check is reached before this limit stops the goal.
        return courting_ticks < COURTING_TICKS;
    }

    @Override
    public void stop() {
        partner = null;
        courting_ticks = 0;
    }

    @Override
    public void tick() {
        fish.getLookControl().setLookAt(partner, 10.0F, fish.getMaxHeadXRot());
        fish.getNavigation().moveTo(partner, speed_modifier);
        courting_ticks++;

        if (courting_ticks >= adjustedTickDelay(COURTING_TICKS) && fish.distanceToSqr(partner) < BREED_DISTANCE_SQR) {
            FishBreedingLogic.breed((ServerLevel) fish.level(), fish, partner);
        }
    }

    private AbstractFish find_partner() {
        List<AbstractFish> Nearby = fish.level().getEntitiesOfClass(
                AbstractFish.class,
                fish.getBoundingBox().inflate(FishBreedingLogic.BREED_RANGE)
        );

        AbstractFish Closest = null;
        double ClosestDistance = Double.MAX_VALUE;

        // Skips itself, dead fish, other entity types, and fish without love time or with a
        // cooldown. Of the rest, the smallest squared distance wins, the first one seen wins a
        // tie, and null comes back when none qualifies.
        for (AbstractFish Other : Nearby) {
            if (Other == fish || !Other.isAlive()) {
                continue;
            }
            if (Other.getType() != fish.getType()) {
                continue;
            }
            if (Other.getData(ModAttachments.LOVE_TIME) <= 0) {
                continue;
            }
            if (Other.getData(ModAttachments.BREED_COOLDOWN) > 0) {
                continue;
            }
            double Distance = fish.distanceToSqr(Other);

            if (Distance < ClosestDistance) {
                ClosestDistance = Distance;
                Closest = Other;
            }
        }

        return Closest;
    }
}
