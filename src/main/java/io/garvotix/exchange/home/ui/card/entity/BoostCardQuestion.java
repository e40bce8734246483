package io.garvotix.exchange.home.ui.card.entity;

/**
 * The question a buyer answers before buying a boost card.
 */
public class BoostCardQuestion {
    public String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
