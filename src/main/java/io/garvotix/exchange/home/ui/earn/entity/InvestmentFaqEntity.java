/*
 * Holds one FAQ item's title and content, set in the constructor and changeable through setters.
 * InvestmentFaqAdapter reads both values to fill each row.
 */
package io.garvotix.exchange.home.ui.earn.entity;

public class InvestmentFaqEntity {

    private  String faqTitle;
    private String faqContent;


    public InvestmentFaqEntity(String faqTitle, String faqContent) {
        this.faqTitle = faqTitle;
        this.faqContent = faqContent;
    }

    public String getFaqContent() {
        return faqContent;
    }

    public String getFaqTitle() {
        return faqTitle;
    }

    public void setFaqContent(String faqContent) {
        this.faqContent = faqContent;
    }

    public void setFaqTitle(String faqTitle) {
        this.faqTitle = faqTitle;
    }
}
