/*
 * Holds one quiz row as getQuizData reads it, set once in the constructor and only read
 * afterwards.
 */
package com.mi.game.pic2word1;

/**
 * One quiz: the raw resource names of its two pictures, the answer and its two hints.
 */
class NotesData {

    private String image;
    private String image2;
    private String answer;
    private String hint;
    private String hint2;

    /**
     * Argument order matches the column order in getQuizData's SELECT; swapping two arguments
     * would swap the strings without any error.
     */
    NotesData(String image, String image2, String answer, String hint, String hint2) {
        this.image = image;
        this.image2 = image2;
        this.answer = answer;
        this.hint = hint;
        this.hint2 = hint2;
    }

    public String getImage() {
        return image;
    }

    public String getImage2() {
        return image2;
    }

    public String getAnswer() {
        return answer;
    }

    public String getHint() {
        return hint;
    }

    public String getHint2() {
        return hint2;
    }
}
