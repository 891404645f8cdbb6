package norvera.com.jiaoyuton.managescore;

/**
 * 科目成绩. Only its name is used, as the element type of a list that AnalyzeScoreActivity declares.
 */
public class SubScoreBean {
}
