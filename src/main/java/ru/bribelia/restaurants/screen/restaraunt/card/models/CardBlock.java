/*
 * Base class of the card blocks: holds an int type code that stays 0 until setBlockType runs.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class CardBlock {

    private int blockType;

    public int getBlockType(){
        return blockType;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }


}
