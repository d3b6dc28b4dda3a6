/*
 * Collage item tagging a template with style and scene categories, each enum constant carrying a
 * numeric id.
 */
package editor.overlay;

import collage.core.model.CollageItem;

import java.util.ArrayList;
import java.util.List;

public class TemplateTags extends CollageItem {

    /**
     * Style ids run from 101 to 107, with NotStyle as 100. No getter for id is declared.
     */
    public enum StyleType {
        Lovely(101),
        Fashion(102),
        Retro(103),
        Funny(104),
        SmallFresh(105),
        Animation(106),
        Realism(107),
        NotStyle(100),
        ;

        private int id;

        StyleType(int styleId) {
            this.id = styleId;
        }
    }

    /**
     * Scene ids run from 201 to 209, with NotScene as 200, so the hundreds digit separates scene
     * ids from style ids.
     */
    public enum SceneType {

        Party(201),
        Travel(202),
        Selfie(203),
        Food(204),
        Pets(205),
        Plants(206),
        Festival(207),
        Weather(208),
        Sport(209),
        NotScene(200),
        ;

        private int id;

        SceneType(int sceneId) {
            this.id = sceneId;
        }
    }

    /**
     * These lists stay null until assigned, because the constructor creates none of them.
     */
    public ArrayList<StyleType> styles;
    public ArrayList<SceneType> scenes;
    public List<Integer> tags;
    public TemplateTags(){

    }
}
