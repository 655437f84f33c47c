/*
 * Builds, for each origin point, a list of totalNumber particles with random spread and speed,
 * then advances them in a staggered release. The particles list is indexed in step with points, so
 * the drawing code pairs list i with point i. initValues must run before update, and calling it
 * again regenerates everything and restarts the release schedule.
 */
package com.dalranor.kitchen;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;

public class Particles {
    int totalNumber;
    int rangeWidth;
    int rangeHeight;

    ArrayList<Point> points;
    ArrayList<ArrayList<Particle>> particles;
    int color;
    int updateCount;
    public Particles (int totalNumber, int rangeWidth, int rangeHeight, ArrayList<Point> points, int color) {

        this.totalNumber = totalNumber;
        this.rangeWidth = rangeWidth;
        this.rangeHeight = rangeHeight;
        this.points = points;
        this.color = color;

        initValues();
        updateCount=0;

    }

    // Particles are released gradually: three more per call until all are active.
    public void update() {
        updateCount++;
        int updateCounter;
        for(int i=0; i<particles.size(); i++) {
            updateCounter=0;
            // With updateCount 1 the loop updates j = 0..3, which is 4 particles per list; with 2
            // it reaches 7; once updateCount reaches totalNumber, every particle is updated.
            for(int j = 0; j<particles.get(i).size() && (updateCounter <= updateCount*3 || updateCount >= totalNumber) ; j++) {
                particles.get(i).get(j).update();
                updateCounter++;
            }
        }
    }

    public void initValues() {
        Random ran = new Random();
        ArrayList<Particle> particleList;
        particles = new ArrayList<>();
        for(Point point : points) {
            particleList = new ArrayList<>();
            for(int i = 0; i< totalNumber; i++) {
                particleList.add(new Particle(
                        (point.x-rangeWidth/2 + ran.nextInt(rangeWidth)) - point.x,
                        0.5f + (ran.nextFloat()/2)
                ));
            }
            particles.add(particleList);
        }
        updateCount=0;
    }

}
