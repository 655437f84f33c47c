/*
 * Holds one particle's animation state: update() advances progress at a rate that drops in steps,
 * and the drawing code reads progress, the horizontal spread in update, and the size and speed
 * scale in factor.
 */
package com.dalranor.kitchen;

public class Particle {
    public boolean removed = false;

    public float progress = 0;
    public float update;
    public float factor;

    public Particle(float update, float factor) {
        this.update = update;
        this.factor = factor;
    }

    // Progress slows down step by step as it grows; the particle is removed past 100.
    public void update() {
        if(progress<10) {progress += 3 * Constants.update * factor;}
        else if(progress<30){
            progress += 2 * Constants.update * factor;
        }
        else if(progress<50){
            progress += Constants.update * factor;
        } else if(progress<80) {
            progress += 0.8 * Constants.update * factor;
        }else {
            progress += 0.5 * Constants.update * factor;
        }
        // removed is set once and never cleared here; initValues replaces spent particles with new
        // ones.
        if(!removed && progress>100) removed = true;

    }
}
