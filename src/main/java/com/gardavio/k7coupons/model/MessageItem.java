/*
 * Pairs an arbitrary payload with the SlideView showing it; the fields are public, so the
 * accessors are optional.
 */
package com.gardavio.k7coupons.model;

import com.gardavio.k7coupons.view.SlideView;

public class MessageItem {
    
    /**
     * Typed as Object, so callers cast it back to the type they stored.
     */
    public Object object;
    public SlideView slideView;
    
    
    public MessageItem() {
        
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
    
    
}
