package model;

import animation.AnimatablePointValue;
import animation.AnimatableValue;

/**
 * An ellipse of an animated size centred on an animated position. reversed draws it
 * counter-clockwise; a hidden ellipse draws nothing.
 */
public final class CircleShape {

    public final String name;
    public final AnimatableValue position;
    public final AnimatablePointValue size;
    public final boolean reversed;
    public final boolean hidden;

    public CircleShape(String name, AnimatableValue position, AnimatablePointValue size, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }
}
